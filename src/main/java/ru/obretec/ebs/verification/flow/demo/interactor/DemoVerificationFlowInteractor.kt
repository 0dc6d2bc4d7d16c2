/*
 * Runs a demo-mode verification flow by handing nearly every step to the EBS interactor, mapping
 * its errors with mapEbsErrors and subscribing on the computation scheduler. The only local state
 * is the resolved flow state. resolveState writes it, checkVerification resolves it and then
 * promotes it, and clearState emits it and resets it to null. Failing, cancelling and URI handling
 * are not supported and return errors.
 */
package ru.obretec.ebs.verification.flow.demo.interactor

import io.reactivex.Completable
import io.reactivex.Single

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.mapEbsErrors
import ru.obretec.ebs.common.ext.rx.subscribeOnComputation
import ru.obretec.ebs.core.exception.EbsExceptionHelper
import ru.obretec.ebs.core.exception.toEbsException
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.entity.VerificationOutput
import ru.obretec.ebs.verification.api.ext.configException
import ru.obretec.ebs.verification.api.ext.isConfigInputException
import ru.obretec.ebs.verification.ebs.api.interactor.IEbsInteractor
import ru.obretec.ebs.verification.flow.api.entity.EbsVerificationFlowState
import ru.obretec.ebs.verification.flow.api.entity.NormalVerificationFlowState
import ru.obretec.ebs.verification.flow.api.entity.NotConfiguredInputVerificationFlowState
import ru.obretec.ebs.verification.flow.api.entity.VerificationFlowState
import ru.obretec.ebs.verification.flow.api.interactor.IVerificationFlowInteractor
import ru.obretec.ebs.verification.flow.demo.ext.isDemo
import ru.obretec.ebs.verification.flow.demo.ext.isNotDemo
import ru.obretec.ebs.verification.flow.demo.ext.toVerificationOutput

class DemoVerificationFlowInteractor(
    private val ebsInteractor: IEbsInteractor,
    private val schedulers: ISchedulersProvider
) : IVerificationFlowInteractor {

    /**
     * Holds the last resolved flow state. It is null until resolveState runs, and is set back to
     * null when a clearState stream terminates or is disposed.
     */
    private var state: VerificationFlowState? = null

    /**
     * Unlike the other calls, this one passes the background scheduler into the EBS interactor
     * itself, while the returned stream is still subscribed on computation.
     */
    override fun refreshToken(verificationInput: VerificationInput) =
        ebsInteractor.refreshToken(verificationInput, schedulers.background())
            .mapEbsErrors()
            .subscribeOnComputation(schedulers)

    override fun checkStatus(verificationInput: VerificationInput) =
        ebsInteractor.checkStatus(verificationInput).mapEbsErrors().subscribeOnComputation(schedulers)

    /**
     * The code is sent first. The completion step is subscribed only after sendCode completes, so
     * an error from sendCode skips it.
     */
    override fun completeVerification(verificationInput: VerificationInput) =
        ebsInteractor.sendCode(verificationInput, verificationInput.code)
            .andThen(ebsInteractor.completeVerification(verificationInput))
            .mapEbsErrors()
            .subscribeOnComputation(schedulers)

    /**
     * The fetched token becomes a SUCCESS output in the input's mode.
     */
    override fun getVerificationResult(verificationInput: VerificationInput) =
        ebsInteractor.getToken(verificationInput)
            .map { it.toVerificationOutput(verificationInput) }
            .mapEbsErrors()
            .subscribeOnComputation(schedulers)

    /**
     * This flow does not support the operation, so the Single fails at once with an unsupported
     * exception built from the input.
     */
    override fun failVerification(verificationInput: VerificationInput): Single<VerificationOutput> =
        Single.error(EbsExceptionHelper.unsupportedException(verificationInput))

    override fun cancelVerification(verificationInput: VerificationInput): Single<VerificationOutput> =
        Single.error(EbsExceptionHelper.unsupportedException(verificationInput))

    /**
     * loadFile, release and stop pass straight through, with no error mapping and no scheduler
     * change.
     */
    override fun loadFile(fileName: String) = ebsInteractor.loadFile(fileName)

    override fun release(): Completable = ebsInteractor.release()

    override fun verifyWithCode(verificationInput: VerificationInput, code: String?) =
        ebsInteractor.verifyWithCode(verificationInput, code).mapEbsErrors().subscribeOnComputation(schedulers)

    override fun checkVerification(verificationInput: VerificationInput) =
        startCheckVerification(verificationInput).mapEbsErrors().subscribeOnComputation(schedulers)

    /**
     * The state is chosen on subscription and stored in state as a side effect, so
     * updateStateAsync and clearState can see it later.
     */
    override fun resolveState(verificationInput: VerificationInput) =
        Single.fromCallable<VerificationFlowState> {
            when {
                // A configuration problem in the input is checked before the mode, and its
                // exception becomes the reported one.
                verificationInput.isConfigInputException -> {
                    NotConfiguredInputVerificationFlowState(exception = verificationInput.configException.toEbsException())
                }
                // Any mode other than VER_DEMO_V1 ends in a NotConfigured state with a fixed error
                // code.
                verificationInput.mode.isNotDemo -> {
                    NotConfiguredInputVerificationFlowState(
                        exception = 831.toEbsException()
                    )
                }
                else -> {
                    NormalVerificationFlowState()
                }
            }.also {
                state = it
            }
        }

    override fun handleUri(verificationInput: VerificationInput, uri: String): Single<String> =
        Single.error(EbsExceptionHelper.unsupportedException(verificationInput))

    /**
     * Single.just captures the value of state when clearState is called, not when it is
     * subscribed. doFinally then clears state after success, error or disposal.
     */
    override fun clearState(verificationInput: VerificationInput): Single<VerificationFlowState?> =
        Single.just(state)
            .doFinally {
                state = null
            }
            .subscribeOnComputation(schedulers)

    override fun startVerification(verificationInput: VerificationInput): Completable =
        ebsInteractor.startVerification(verificationInput).mapEbsErrors().subscribeOnComputation(schedulers)

    override fun stop() = ebsInteractor.stop()

    override fun fetchVerificationData(verificationInput: VerificationInput) =
        ebsInteractor.fetchVerificationData(verificationInput).mapEbsErrors().subscribeOnComputation(schedulers)

    override fun prepareVerification(verificationInput: VerificationInput) =
        ebsInteractor.prepareVerification(verificationInput).mapEbsErrors().subscribeOnComputation(schedulers)

    override fun fetchToken(verificationInput: VerificationInput) =
        ebsInteractor.fetchToken(verificationInput).mapEbsErrors().subscribeOnComputation(schedulers)

    /**
     * The state is resolved first and only then promoted, so the update reads the value
     * resolveState has just stored. Example: a configured VER_DEMO_V1 input resolves to
     * NormalVerificationFlowState and then becomes EbsVerificationFlowState.
     */
    private fun startCheckVerification(verificationInput: VerificationInput) =
        resolveState(verificationInput)
            .flatMapCompletable {
                updateStateAsync(verificationInput)
            }
            .mapEbsErrors()
            .subscribeOnComputation(schedulers)

    private fun updateStateAsync(verificationInput: VerificationInput) =
        Completable.fromCallable {
            // Only a Normal state is replaced, so NotConfigured states from resolveState stay as
            // they are.
            if (state is NormalVerificationFlowState) {
                state = if (verificationInput.mode.isDemo) {
                    EbsVerificationFlowState()
                } else {
                    NormalVerificationFlowState()
                }
            }
        }
}
