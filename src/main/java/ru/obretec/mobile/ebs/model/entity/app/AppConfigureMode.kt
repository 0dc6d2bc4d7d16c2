package ru.obretec.mobile.ebs.model.entity.app

/**
 * How the app is configured for a verification; OUTSIDE: asked for by another app.
 */
enum class AppConfigureMode {
    OUTSIDE
}
