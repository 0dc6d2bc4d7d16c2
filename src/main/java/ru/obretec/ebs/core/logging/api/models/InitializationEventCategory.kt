package ru.obretec.ebs.core.logging.api.models

import ru.obretec.ebs.core.api.app.entity.AppState

/**
 * Events of the app's start, told apart by stage (subcategory) and by the app's state (layer).
 */
data class InitializationEventCategory(
    val subcategory: EventSubcategory,
    val layer: EventSubcategory
) : EventCategory

/**
 * The app's state while it starts.
 */
enum class InitializationEventSubcategory : EventSubcategory {
    NotRegistered,
    Registered,
    Blocked;

    companion object {
        fun fromAppState(state: AppState) = when (state) {
            AppState.NOT_REGISTERED -> NotRegistered
            AppState.REGISTERED -> Registered
            AppState.BLOCKED -> Blocked
        }
    }
}

/**
 * The stages of the app's start.
 */
enum class InitializationEventSubcategory2 : EventSubcategory {
    Authorization
}
