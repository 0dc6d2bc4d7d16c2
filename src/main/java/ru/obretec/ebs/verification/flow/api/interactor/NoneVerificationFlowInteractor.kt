/*
 * Implements IVerificationFlowInteractor for a flow with no verification. Most request methods
 * return a failed Single or Completable built by EbsExceptionHelper, so callers get onError rather
 * than a thrown exception. The exceptions are getTwoFactorRedirect, which succeeds with an empty
 * redirect value; getFlowState, which converts the input; clear, which does nothing; and release,
 * which completes at once. Each error object is created when the method is called, not at
 * subscription.
 */
package ru.obretec.ebs.verification.flow.api.interactor

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.exception.EbsExceptionHelper
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.ext.toVerificationFlowState
import ru.obretec.ebs.verification.ebs.api.entity.EbsCheckScan
import ru.obretec.ebs.verification.ebs.api.entity.EbsCheckScanWithOcrContext
import ru.obretec.ebs.verification.ebs.api.entity.EbsEcaCheckActiveRequest
import ru.obretec.ebs.verification.ebs.api.entity.EbsEcaCheckActiveResultRequest
import ru.obretec.ebs.verification.ebs.api.entity.EbsEcaCreateRequest
import ru.obretec.ebs.verification.ebs.api.entity.EbsEcaCreateResultRequest
import ru.obretec.ebs.verification.ebs.api.entity.EbsToken
import ru.obretec.ebs.verification.ebs.api.entity.EbsTokenWithHash
import ru.obretec.ebs.verification.ebs.api.entity.EbsTwoFactorRedirect
import ru.obretec.ebs.verification.ebs.api.entity.EbxReplaceFile
import ru.obretec.ebs.verification.flow.api.entity.VerificationFlowState

// Интерактор режима без верификации: почти все операции завершаются ошибкой
class NoneVerificationFlowInteractor : IVerificationFlowInteractor {
    /**
     * Uses unsupportedOperation() with no argument, because this method has no VerificationInput
     * to report, unlike the unsupportedInFlow methods.
     */
    override fun getTokenByFile(fileName: String): Single<EbsToken> = Single.error(EbsExceptionHelper.unsupportedOperation())

    override fun getTwoFactorRedirect(
        verificationInput: VerificationInput,
        verifyToken: String?
    ): Single<EbsTwoFactorRedirect> {
        // Unlike the other request methods this one succeeds, ignoring both verificationInput and
        // verifyToken.
        return Single.just(EbsTwoFactorRedirect(""))
    }

    /**
     * The error is built from the input, like every other unsupportedInFlow method in this class.
     */
    override fun replaceFile(verificationInput: VerificationInput): Single<EbxReplaceFile> = Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    override fun confirmReplaceFile(verificationInput: VerificationInput): Completable = Completable.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    override fun getFlowState(verificationInput: VerificationInput): Single<VerificationFlowState> {
        // This is the only method whose result comes from its input. Because Single.just evaluates
        // its argument eagerly, a failure inside toVerificationFlowState is thrown from
        // getFlowState itself rather than delivered as onError.
        return Single.just(verificationInput.toVerificationFlowState())
    }

    /**
     * The uri is passed to the error as well, through unsupportedUriInFlow.
     */
    override fun getTokenWithHash(verificationInput: VerificationInput, uri: String): Single<EbsTokenWithHash> = Single.error(EbsExceptionHelper.unsupportedUriInFlow(verificationInput, uri))

    override fun checkScan(verificationInput: VerificationInput): Single<EbsCheckScan> = Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    override fun checkScanWithOcr(verificationInput: VerificationInput): Single<EbsCheckScanWithOcrContext> = Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    override fun confirmCheckScan(verificationInput: VerificationInput): Completable = Completable.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    /**
     * Every ECA check-active and create method here fails in the same way, whether it returns a
     * request or is a send.
     */
    override fun getEcaCheckActiveRequest(verificationInput: VerificationInput): Single<EbsEcaCheckActiveRequest> = Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    override fun sendEcaCheckActive(verificationInput: VerificationInput): Completable = Completable.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    override fun getEcaCheckActiveResultRequest(verificationInput: VerificationInput): Single<EbsEcaCheckActiveResultRequest> = Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    override fun sendEcaCheckActiveResult(verificationInput: VerificationInput): Completable = Completable.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    override fun getEcaCreateRequest(verificationInput: VerificationInput): Single<EbsEcaCreateRequest> = Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    override fun getEcaCreateResultRequest(verificationInput: VerificationInput): Single<EbsEcaCreateResultRequest> = Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    /**
     * The class holds no fields, so there is nothing to reset.
     */
    override fun clear() {
    }

    override fun getToken(verificationInput: VerificationInput): Single<EbsToken> = Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    /**
     * Completes immediately, so teardown chains that wait on release go on without delay.
     */
    override fun release(): Completable = Completable.complete()
}
