/*
 * Declares every operation a verification flow can be asked for, each taking the caller's
 * VerificationInput and mostly returning an RxJava Single or Completable. No member is abstract.
 * An implementation overrides the calls its flow supports, and the others fail with the
 * flow-unsupported error built from the input. The exceptions are getTokenByFile and loadFile,
 * which use the generic unsupported-operation error, and clear, stop and release, which succeed
 * and do nothing. Callers therefore get an onError, not an exception thrown at the call, for
 * anything a flow lacks.
 */
package ru.obretec.ebs.verification.flow.api.interactor

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.exception.EbsExceptionHelper
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.entity.VerificationOutput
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

/**
 * One verification flow (demo, none, ...). Each flow supports a part of these calls; the rest
 * fail with EbsExceptionHelper's unsupported error, which is what the defaults do.
 */
interface IVerificationFlowInteractor {

    /**
     * resolveState and getFlowState both default to the unsupported error; a flow that reports its
     * state must override them.
     */
    fun resolveState(verificationInput: VerificationInput): Single<VerificationFlowState> = error(verificationInput)

    fun getFlowState(verificationInput: VerificationInput): Single<VerificationFlowState> = error(verificationInput)

    /**
     * Gives the state held so far and forgets it.
     */
    fun clearState(verificationInput: VerificationInput): Single<VerificationFlowState?> = error(verificationInput)

    /**
     * The calls from here to completeVerification drive the flow's steps, and each defaults to a
     * Completable error.
     */
    fun startVerification(verificationInput: VerificationInput): Completable = fail(verificationInput)

    fun checkVerification(verificationInput: VerificationInput): Completable = fail(verificationInput)

    fun prepareVerification(verificationInput: VerificationInput): Completable = fail(verificationInput)

    fun fetchVerificationData(verificationInput: VerificationInput): Completable = fail(verificationInput)

    fun checkStatus(verificationInput: VerificationInput): Completable = fail(verificationInput)

    fun verifyWithCode(verificationInput: VerificationInput, code: String?): Completable = fail(verificationInput)

    fun completeVerification(verificationInput: VerificationInput): Completable = fail(verificationInput)

    /**
     * Each of the three outcome calls yields a VerificationOutput whose verificationState tells
     * how the flow ended.
     */
    fun getVerificationResult(verificationInput: VerificationInput): Single<VerificationOutput> = error(verificationInput)

    fun failVerification(verificationInput: VerificationInput): Single<VerificationOutput> = error(verificationInput)

    fun cancelVerification(verificationInput: VerificationInput): Single<VerificationOutput> = error(verificationInput)

    fun handleUri(verificationInput: VerificationInput, uri: String): Single<String> = error(verificationInput)

    fun getToken(verificationInput: VerificationInput): Single<EbsToken> = error(verificationInput)

    fun fetchToken(verificationInput: VerificationInput): Single<EbsToken> = error(verificationInput)

    /**
     * Unlike IEbsInteractor.refreshToken, this takes no scheduler.
     */
    fun refreshToken(verificationInput: VerificationInput): Single<EbsToken> = error(verificationInput)

    /**
     * Not bound to an input, so the error is the generic unsupported-operation one rather than the
     * flow error.
     */
    fun getTokenByFile(fileName: String): Single<EbsToken> = Single.error(EbsExceptionHelper.unsupportedOperation())

    fun loadFile(fileName: String): Completable = Completable.error(EbsExceptionHelper.unsupportedOperation())

    /**
     * The calls from here to getEcaCreateResultRequest deal with the server-step entities, which
     * carry no fields. Every one defaults to the flow error.
     */
    fun getTokenWithHash(verificationInput: VerificationInput, uri: String): Single<EbsTokenWithHash> = error(verificationInput)

    fun getTwoFactorRedirect(verificationInput: VerificationInput, verifyToken: String?): Single<EbsTwoFactorRedirect> =
        error(verificationInput)

    fun replaceFile(verificationInput: VerificationInput): Single<EbxReplaceFile> = error(verificationInput)

    fun confirmReplaceFile(verificationInput: VerificationInput): Completable = fail(verificationInput)

    fun checkScan(verificationInput: VerificationInput): Single<EbsCheckScan> = error(verificationInput)

    fun checkScanWithOcr(verificationInput: VerificationInput): Single<EbsCheckScanWithOcrContext> = error(verificationInput)

    fun confirmCheckScan(verificationInput: VerificationInput): Completable = fail(verificationInput)

    fun getEcaCheckActiveRequest(verificationInput: VerificationInput): Single<EbsEcaCheckActiveRequest> = error(verificationInput)

    fun sendEcaCheckActive(verificationInput: VerificationInput): Completable = fail(verificationInput)

    fun getEcaCheckActiveResultRequest(verificationInput: VerificationInput): Single<EbsEcaCheckActiveResultRequest> =
        error(verificationInput)

    fun sendEcaCheckActiveResult(verificationInput: VerificationInput): Completable = fail(verificationInput)

    fun getEcaCreateRequest(verificationInput: VerificationInput): Single<EbsEcaCreateRequest> = error(verificationInput)

    fun getEcaCreateResultRequest(verificationInput: VerificationInput): Single<EbsEcaCreateResultRequest> = error(verificationInput)

    /**
     * clear and stop do nothing and release completes at once, so a caller can call them on any
     * flow without handling an error.
     */
    fun clear() = Unit

    fun stop() = Unit

    fun release(): Completable = Completable.complete()
}

/**
 * Generic, so one helper serves every Single default whatever its element type. The error is
 * created when the method is called and delivered on subscription.
 */
private fun <T> error(verificationInput: VerificationInput): Single<T> =
    Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

/**
 * The Completable counterpart of error, used by the step defaults.
 */
private fun fail(verificationInput: VerificationInput): Completable =
    Completable.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))
