package ru.obretec.mobile.ebs.domain.verification.navigation.verification

import ru.obretec.ebs.verification.api.entity.VerificationOutput
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

/**
 * What every flow's router shares: the app's router and how a failed step becomes error content.
 */
abstract class CoreVerificationRouter(
    protected val router: AppRouter,
    protected val errorHandler: IErrorHandlerV2,
) : IVerificationRouter {

    /**
     * A throwable is described by the error handler; without one the generic error is shown, its
     * button reopening the app when reopenApp is set. An output carries no error of its own.
     */
    protected fun handleVerificationError(
        verificationOutput: VerificationOutput?,
        throwable: Throwable?,
        reopenApp: Boolean,
        onError: (ErrorInfo) -> Unit,
    ) {
        val default = ErrorInfo.defaultError(reopenApp)
        onError(throwable?.let { errorHandler.getErrorInfo(it, customErrorInfo = default) } ?: default)
    }

    protected fun showCustomError(onError: (ErrorInfo) -> Unit) {
        onError(ErrorInfo.defaultError(false))
    }
}
