package ru.obretec.mobile.ebs.presentation.error

import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter

/**
 * The signed-in user's error handler: the app's handling, with errors logged.
 */
class UserErrorHandler(router: AppRouter) : BaseErrorHandlerV2(router), IUserErrorHandler {

    override fun handleError(throwable: Throwable): ErrorInfo = handle(throwable, logError = true)
}
