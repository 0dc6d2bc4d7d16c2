/*
 * Declares what a verification flow's router must offer. It covers registering and firing a result
 * listener, returning a VerificationOutput in several forms, building error content, and opening
 * screens. Error-path methods return nothing and pass their ErrorInfo to the caller's lambda.
 * CoreVerificationRouter supplies shared helpers an implementation can use to build that
 * ErrorInfo.
 */
package ru.obretec.mobile.ebs.domain.verification.navigation.verification

import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.entity.VerificationOutput
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.system.navigation.ResultListener

/**
 * Where a verification flow goes next: its screens, its result back to the caller, and the error
 * content for each way it can fail (handed to onError, which shows it).
 */
interface IVerificationRouter {
    /**
     * Stores the listener that later results are passed to.
     */
    fun setResultListener(value: ResultListener)
    fun goBackWithResult()

    fun returnOutput(verificationOutput: VerificationOutput)
    /**
     * throwable may be null. With CoreVerificationRouter.handleVerificationError, a null throwable
     * gives ErrorInfo.defaultError, and a non-null one is described by the error handler with that
     * default as fallback.
     */
    fun returnOutputOnError(verificationOutput: VerificationOutput, throwable: Throwable?, onError: (ErrorInfo) -> Unit)
    fun returnResult(verificationOutput: VerificationOutput)
    fun returnVerified(verificationOutput: VerificationOutput)
    fun returnFinal(verificationOutput: VerificationOutput)

    /**
     * Both handlers accept a null throwable, so an implementation has to produce ErrorInfo even
     * when there is no cause.
     */
    fun handleError(throwable: Throwable?, onError: (ErrorInfo) -> Unit)
    fun handleThrowable(throwable: Throwable?, onError: (ErrorInfo) -> Unit)
    /**
     * CoreVerificationRouter.showCustomError yields defaultError(false), a generic error whose
     * button does not reopen the app.
     */
    fun handleCustomError(onError: (ErrorInfo) -> Unit)
    fun handleUnknownError(onError: (ErrorInfo) -> Unit)
    fun handleDefault(onError: (ErrorInfo) -> Unit)
    fun handleFailure(onError: (ErrorInfo) -> Unit)
    /**
     * The only entry point that takes the flow's VerificationInput instead of an output.
     */
    fun handleInput(verificationInput: VerificationInput, onError: (ErrorInfo) -> Unit)
    fun handleInputFailure(verificationInput: VerificationInput, onError: (ErrorInfo) -> Unit)
    fun handleOutputOnly(verificationOutput: VerificationOutput, onError: (ErrorInfo) -> Unit)
    fun handleOutputNoError(verificationOutput: VerificationOutput, onError: (ErrorInfo) -> Unit)
    fun handleOutputSuccess(verificationOutput: VerificationOutput, onError: (ErrorInfo) -> Unit)
    fun handleOutputThrowable(verificationOutput: VerificationOutput, throwable: Throwable?, onError: (ErrorInfo) -> Unit)
    fun handleOutputError(verificationOutput: VerificationOutput, throwable: Throwable?, onError: (ErrorInfo) -> Unit)
    fun handleOutputFailure(verificationOutput: VerificationOutput, throwable: Throwable?, onError: (ErrorInfo) -> Unit)

    fun showErrorInfo(onError: (ErrorInfo) -> Unit)
    fun showPermissionError(onError: (ErrorInfo) -> Unit)

    /**
     * Takes no onError lambda, so this call has no error path of its own. Both sessionId and
     * params may be null.
     */
    fun openTwoFactorPhoto(sessionId: String?, params: Map<*, *>?)
    fun openRecordScreen(onError: (ErrorInfo) -> Unit)
    fun openStartScreen(onError: (ErrorInfo) -> Unit)
}
