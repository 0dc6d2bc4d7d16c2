package ru.obretec.ebs.core.logging.api.interactor.events.auth

/**
 * Records authentication steps; only the error event carries a location string.
 */
interface IAuthEventsRecorder {
    fun logAuthCodeRequested()
    fun logAuthRequested()
    fun logAuthSuccess()
    fun logAuthError(location: String)

    /**
     * An onboarding slide was shown; a slide without a name is not recorded.
     */
    fun logSlide(name: String?)
}
