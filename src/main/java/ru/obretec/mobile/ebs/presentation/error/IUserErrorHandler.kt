package ru.obretec.mobile.ebs.presentation.error

import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * The error handler of a signed-in user's screens.
 */
interface IUserErrorHandler : IErrorHandlerV2 {
    fun handleError(throwable: Throwable): ErrorInfo
}
