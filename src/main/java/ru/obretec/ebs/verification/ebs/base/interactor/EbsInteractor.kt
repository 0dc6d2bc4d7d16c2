package ru.obretec.ebs.verification.ebs.base.interactor

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.ext.toRequest
import ru.obretec.ebs.verification.ebs.api.entity.EbsToken
import ru.obretec.ebs.verification.ebs.api.interactor.IEbsInteractor
import ru.obretec.ebs.verification.ebs.api.repository.IEbsRepository

/**
 * Runs a liveness process step by step: lastStep is the step in progress and lastTimeMs when it
 * began, both reset when a verification starts.
 */
abstract class EbsInteractor(
    private val ebsRepository: IEbsRepository,
    private val appInteractor: IAppInteractor,
    private val paramsInteractor: IParamsInteractor,
    schedulersProvider: ISchedulersProvider
) : IEbsInteractor {

    protected var lastStep = 0
    protected var lastTimeMs = 0L

    override fun startVerification(verificationInput: VerificationInput): Completable =
        Completable.fromAction {
            lastStep = 0
            lastTimeMs = System.currentTimeMillis()
        }.andThen(loadVerificationsNegotiate(verificationInput))

    /**
     * A liveness flow asks for no code, so there is nothing to send.
     */
    override fun sendCode(verificationInput: VerificationInput, code: String?): Completable = Completable.complete()

    /**
     * Sends the passed process with the device's metadata; the server answers with the tokens.
     */
    override fun getToken(verificationInput: VerificationInput): Single<EbsToken> =
        ebsRepository.getLivenessProcess().flatMap { process ->
            paramsInteractor.getMetaData().flatMap { metaData ->
                ebsRepository.verifyLivenessProcess(
                    verificationInput.toRequest().sessionId,
                    process,
                    metaData,
                    appInteractor.getAppInfo()
                )
            }
        }

    /**
     * The process is done once every step is passed; an unfinished one is an error.
     */
    protected fun completeCurrentVerification(): Completable =
        ebsRepository.getLivenessProcess().flatMapCompletable { process ->
            if (lastStep > process.steps.lastIndex) {
                Completable.complete()
            } else {
                Completable.error(IllegalStateException("Liveness step $lastStep of ${process.steps.size} is not passed"))
            }
        }
}
