/*
 * Drives the deprecated demo verification flow through AppRouter on top of CoreVerificationRouter.
 * Every return override, and returnOutputOnError too, ends the flow by passing the output to
 * router.finishVerification. Every handle override except handleCustomError ends in
 * handleVerificationError with the false flag. It passes the output and throwable where the
 * signature has them and null otherwise. setResultListener and goBackWithResult share one request
 * code. Record and start screens are opened with replaceScreen, while the two-factor photo screen
 * uses navigateTo.
 */
package ru.obretec.mobile.ebs.domain.verification.navigation.demo

import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.entity.VerificationOutput
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.CoreVerificationRouter
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.model.system.navigation.ResultListener
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.ui.esia_two_factor_auth_photo.EbsTwoFactorAuthPhotoDto

@Deprecated("Demo verification flow is no longer supported")
class DemoVerificationRouter(
    router: AppRouter,
    errorHandler: IErrorHandlerV2,
) : CoreVerificationRouter(router, errorHandler) {

    override fun handleError(throwable: Throwable?, onError: (ErrorInfo) -> Unit) {
        // No output is passed, so only the throwable reaches the shared error path;
        // handleThrowable makes the same call.
        handleVerificationError(null, throwable, false, onError)
    }

    override fun handleCustomError(onError: (ErrorInfo) -> Unit) {
        showCustomError(onError)
    }

    override fun returnOutputOnError(
        verificationOutput: VerificationOutput,
        throwable: Throwable?,
        onError: (ErrorInfo) -> Unit,
    ) {
        // Finishes exactly as on success: the throwable and onError are not used here.
        router.finishVerification(verificationOutput)
    }

    override fun setResultListener(value: ResultListener) {
        // Registers under 1001, the code goBackWithResult sends on; changing one without the other
        // leaves the listener unreached.
        router.registerResultListener(1001, value)
    }

    override fun goBackWithResult() {
        // Sends null as the result under 1001.
        router.sendResult(1001, null)
    }

    override fun returnResult(verificationOutput: VerificationOutput) {
        router.finishVerification(verificationOutput)
    }

    override fun returnVerified(verificationOutput: VerificationOutput) {
        router.finishVerification(verificationOutput)
    }

    override fun returnFinal(verificationOutput: VerificationOutput) {
        router.finishVerification(verificationOutput)
    }

    override fun returnOutput(verificationOutput: VerificationOutput) {
        router.finishVerification(verificationOutput)
    }


    override fun handleUnknownError(onError: (ErrorInfo) -> Unit) {
        // Output and throwable are both null, the same call that handleDefault, handleFailure and
        // both input handlers make.
        handleVerificationError(null, null, false, onError)
    }

    override fun handleInput(
        verificationInput: VerificationInput,
        onError: (ErrorInfo) -> Unit,
    ) {
        // The input is not forwarded; handleVerificationError receives only nulls and the false
        // flag.
        handleVerificationError(null, null, false, onError)
    }

    override fun handleInputFailure(
        verificationInput: VerificationInput,
        onError: (ErrorInfo) -> Unit,
    ) {
        handleVerificationError(null, null, false, onError)
    }

    override fun handleDefault(onError: (ErrorInfo) -> Unit) {
        handleVerificationError(null, null, false, onError)
    }

    override fun handleFailure(onError: (ErrorInfo) -> Unit) {
        handleVerificationError(null, null, false, onError)
    }

    override fun handleOutputOnly(
        verificationOutput: VerificationOutput,
        onError: (ErrorInfo) -> Unit,
    ) {
        // Forwards the output with no throwable, as handleOutputNoError and handleOutputSuccess
        // also do.
        handleVerificationError(verificationOutput, null, false, onError)
    }

    override fun handleOutputNoError(
        verificationOutput: VerificationOutput,
        onError: (ErrorInfo) -> Unit,
    ) {
        handleVerificationError(verificationOutput, null, false, onError)
    }

    override fun handleOutputSuccess(
        verificationOutput: VerificationOutput,
        onError: (ErrorInfo) -> Unit,
    ) {
        handleVerificationError(verificationOutput, null, false, onError)
    }

    override fun handleOutputThrowable(
        verificationOutput: VerificationOutput,
        throwable: Throwable?,
        onError: (ErrorInfo) -> Unit,
    ) {
        // Output and throwable both pass through; handleOutputError and handleOutputFailure make
        // the identical call.
        handleVerificationError(verificationOutput, throwable, false, onError)
    }

    override fun handleOutputError(
        verificationOutput: VerificationOutput,
        throwable: Throwable?,
        onError: (ErrorInfo) -> Unit,
    ) {
        handleVerificationError(verificationOutput, throwable, false, onError)
    }

    override fun handleOutputFailure(
        verificationOutput: VerificationOutput,
        throwable: Throwable?,
        onError: (ErrorInfo) -> Unit,
    ) {
        handleVerificationError(verificationOutput, throwable, false, onError)
    }

    override fun handleThrowable(throwable: Throwable?, onError: (ErrorInfo) -> Unit) {
        handleVerificationError(null, throwable, false, onError)
    }

    override fun showErrorInfo(onError: (ErrorInfo) -> Unit) {
        // Builds the default ErrorInfo directly with false, without going through
        // handleVerificationError.
        onError.invoke(ErrorInfo.defaultError(false))
    }

    override fun showPermissionError(onError: (ErrorInfo) -> Unit) {
        // Permission errors are built with true, unlike the default error's false.
        onError.invoke(ErrorInfo.permissionError(true))
    }

    override fun openTwoFactorPhoto(sessionId: String?, params: Map<*, *>?) {
        // sessionId and params go into the DTO unchanged, nulls included.
        router.navigateTo(Screens.EbsTwoFactorAuthPhotoScreen(EbsTwoFactorAuthPhotoDto(sessionId, params)))
    }

    override fun openRecordScreen(onError: (ErrorInfo) -> Unit) {
        // onError is not called here; the record screen is opened with replaceScreen.
        router.replaceScreen(Screens.RecordEbsVerification)
    }

    override fun openStartScreen(onError: (ErrorInfo) -> Unit) {
        router.replaceScreen(Screens.StartEbsVerification)
    }
}
