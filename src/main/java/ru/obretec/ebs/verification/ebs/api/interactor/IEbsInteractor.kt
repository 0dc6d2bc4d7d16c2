/*
 * Declares the operations each flow runs against the verification server, returned as RxJava
 * Single or Completable values. Implementations must supply token creation, negotiation, the
 * start, step waiting, completion, getToken and finishVerification. Every other call has a
 * default: most emit the flow-unsupported error built from the input, loadFile emits the generic
 * unsupported-operation error, isDemoEnabled answers false, and release and stop do nothing.
 * Callers therefore get an onError, not a thrown exception, for any step a flow lacks.
 */
package ru.obretec.ebs.verification.ebs.api.interactor

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.obretec.ebs.core.exception.EbsExceptionHelper
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.ebs.api.entity.ActionStep
import ru.obretec.ebs.verification.ebs.api.entity.EbsToken

/**
 * The verification server's steps. A step a given interactor does not support fails with
 * EbsExceptionHelper's unsupported error, which is what the defaults do.
 */
interface IEbsInteractor {

    /**
     * Flows count as non-demo unless they override this.
     */
    fun isDemoEnabled(): Boolean = false

    fun createToken(verificationInput: VerificationInput): Single<EbsToken>

    fun loadVerificationsNegotiate(verificationInput: VerificationInput): Completable

    fun startVerification(verificationInput: VerificationInput): Completable

    /**
     * Waits out the current step and gives the next one to show; resume waits only what is
     * left of the interrupted wait.
     */
    fun waitNextActionStep(verificationInput: VerificationInput, scheduler: Scheduler, resume: Boolean): Single<ActionStep>

    fun completeVerification(verificationInput: VerificationInput): Completable

    fun getToken(verificationInput: VerificationInput): Single<EbsToken>

    fun finishVerification(verificationInput: VerificationInput): Single<String>

    fun sendCode(verificationInput: VerificationInput, code: String?): Completable = unsupported(verificationInput)

    fun verifyWithCode(verificationInput: VerificationInput, code: String?): Completable = unsupported(verificationInput)

    /**
     * This default does not use the scheduler.
     */
    fun refreshToken(verificationInput: VerificationInput, scheduler: Scheduler): Single<EbsToken> =
        Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    fun fetchToken(verificationInput: VerificationInput): Single<EbsToken> =
        Single.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))

    fun checkStatus(verificationInput: VerificationInput): Completable = unsupported(verificationInput)

    fun fetchVerificationData(verificationInput: VerificationInput): Completable = unsupported(verificationInput)

    fun prepareVerification(verificationInput: VerificationInput): Completable = unsupported(verificationInput)

    /**
     * Not bound to an input, so the error is the generic one rather than the flow error.
     */
    fun loadFile(fileName: String): Completable = Completable.error(EbsExceptionHelper.unsupportedOperation())

    /**
     * Nothing to free by default, so it completes at once.
     */
    fun release(): Completable = Completable.complete()

    fun stop() = Unit
}

/**
 * Shared by the Completable defaults, so each builds its error from the caller's input.
 */
private fun unsupported(verificationInput: VerificationInput): Completable =
    Completable.error(EbsExceptionHelper.unsupportedInFlow(verificationInput))
