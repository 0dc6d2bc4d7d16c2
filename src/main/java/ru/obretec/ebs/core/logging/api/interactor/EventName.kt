package ru.obretec.ebs.core.logging.api.interactor

/**
 * Sealed, so subclasses must sit in this package and module, as AuthRequestEvents does.
 */
sealed class EventName(val name: String) {
    /**
     * The key events are recorded under.
     */
    fun eventKey(): String = name
}
