package ru.obretec.mobile.ebs.presentation.error

import ru.obretec.ebs.common.network.InternetConnectionException
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.error.ErrorScreenButtonAction
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import timber.log.Timber

/**
 * The app's error handler: a lost connection gets its own content, every other failure the
 * caller's custom content or the generic one.
 */
open class BaseErrorHandlerV2(
    protected val router: AppRouter
) : IErrorHandlerV2 {

    override fun getErrorInfo(
        throwable: Throwable,
        isOtpAllowed: Boolean,
        customErrorInfo: ErrorInfo?
    ): ErrorInfo = when (throwable) {
        is InternetConnectionException -> ErrorInfo.noInternetConnection()
        else -> customErrorInfo ?: ErrorInfo.defaultError(false)
    }

    override fun toErrorInfo(throwable: Throwable, loggedIn: Boolean, registrationMode: Boolean): ErrorInfo =
        getErrorInfo(throwable).copy(
            // A signed-in user goes back to the main screen, anyone else starts the app again.
            primaryButtonAction = if (loggedIn) {
                ErrorScreenButtonAction.OPEN_MAIN_SCREEN
            } else {
                ErrorScreenButtonAction.REOPEN_APP
            }
        )

    override fun handle(throwable: Throwable, showDialog: Boolean, logError: Boolean): ErrorInfo {
        if (logError) Timber.e(throwable)
        return getErrorInfo(throwable)
    }
}
