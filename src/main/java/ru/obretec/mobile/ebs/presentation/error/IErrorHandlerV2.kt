package ru.obretec.mobile.ebs.presentation.error

import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Turns a failure into the error screen's content. Callers show the result themselves.
 */
interface IErrorHandlerV2 {

    /**
     * customErrorInfo replaces the generic content for failures no specific content exists for.
     */
    fun getErrorInfo(
        throwable: Throwable,
        isOtpAllowed: Boolean = true,
        customErrorInfo: ErrorInfo? = null
    ): ErrorInfo

    /**
     * loggedIn picks the actions that lead back into the app rather than to the sign-in start.
     */
    fun toErrorInfo(throwable: Throwable, loggedIn: Boolean, registrationMode: Boolean = false): ErrorInfo

    fun handle(throwable: Throwable, showDialog: Boolean = false, logError: Boolean = false): ErrorInfo
}
