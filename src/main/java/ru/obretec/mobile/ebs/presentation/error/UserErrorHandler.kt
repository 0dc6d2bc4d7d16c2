package ru.obretec.mobile.ebs.presentation.error

import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter

/**
 * A signed-in user's failures: their error screens lead back into the app.
 */
class UserErrorHandler(router: AppRouter) : BaseErrorHandlerV2(router), IUserErrorHandler {

    override fun handleError(throwable: Throwable): ErrorInfo = toErrorInfo(throwable, loggedIn = true)
}
