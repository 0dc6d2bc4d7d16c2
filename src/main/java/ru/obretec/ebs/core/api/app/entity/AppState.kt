package ru.obretec.ebs.core.api.app.entity

/**
 * Where the app stands in its registration, as loaded by IAppInteractor.loadAppState.
 */
enum class AppState {
    NOT_REGISTERED,
    REGISTERED,
    BLOCKED
}
