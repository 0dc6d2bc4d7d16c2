/*
 * Emulates an EBS liveness verification without a real token. Each action step is read from the
 * liveness process held by the repository, the delay that action asks for is waited out, and then
 * the step's progress is recorded and the step is turned into a demo ActionStep. The step counter
 * and timestamp (lastStep, lastTimeMs) are shared across calls. The wait-time fields also persist
 * between calls, so a resumed wait covers only the time that is left.
 */
package ru.obretec.ebs.verification.ebs.demo.interactor

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.ext.toRequest
import ru.obretec.ebs.verification.ebs.api.entity.ActionStep
import ru.obretec.ebs.verification.ebs.api.entity.EbsToken
import ru.obretec.ebs.verification.ebs.api.entity.ResultActionStep
import ru.obretec.ebs.verification.ebs.api.entity.ResultLivenessProcess
import ru.obretec.ebs.verification.ebs.api.ext.fillProgress
import ru.obretec.ebs.verification.ebs.api.ext.toActionResult
import ru.obretec.ebs.verification.ebs.api.ext.toActionStep
import ru.obretec.ebs.verification.ebs.api.ext.toResultLivenessProcess
import ru.obretec.ebs.verification.ebs.api.repository.IEbsRepository
import ru.obretec.ebs.verification.ebs.base.interactor.EbsInteractor

@Deprecated(
    "Эмуляция верификации больше не используется."
)
class DemoEbsInteractor(
    private val ebsRepository: IEbsRepository,
    private val appInteractor: IAppInteractor,
    paramsInteractor: IParamsInteractor,
    schedulersProvider: ISchedulersProvider
) : EbsInteractor(ebsRepository, appInteractor, paramsInteractor, schedulersProvider) {

    // This interactor serves only the demo flow, so its steps are always demo steps.
    private val demoEnabled = true

    // Time already spent waiting for the next step, used to shorten the delay when resuming
    private var waitStartTime: Long = 0
    /**
     * Adds up the time spent in each subscribed timer through doFinally, even when the timer is
     * disposed early. It is cleared only when a wait starts without resume.
     */
    private var totalWaitTime: Long = 0

    override fun isDemoEnabled() = demoEnabled

    /**
     * Emits an empty token at once, without any request.
     */
    override fun createToken(verificationInput: VerificationInput) = Single.just(EbsToken())

    override fun loadVerificationsNegotiate(verificationInput: VerificationInput): Completable {
        // Loads the negotiation data, converts it to a ResultLivenessProcess and stores it as the
        // start process. Completes once it is stored; errors from either call pass through.
        return ebsRepository.loadVerificationsNegotiate(
            ebsRepository.getLoadVerificationsNegotiate(verificationInput.toRequest()),
            MetaData(),
            appInteractor.getAppInfo()
        )
            .map {
                it.toResultLivenessProcess()
            }
            .flatMapCompletable {
                ebsRepository.setStartProcess(verificationInput.toRequest(), it)
            }
    }


    /**
     * Stores the milliseconds since lastTimeMs against the current step, then moves the timestamp
     * and the step forward. Call it once per completed step. Example: lastTimeMs 1000 and now 3500
     * records 2500 ms for step lastStep, which then grows by one.
     */
    private fun recordProgress(process: ResultLivenessProcess): ResultLivenessProcess {
        process.fillProgress(
            lastStep,
            (System.currentTimeMillis() - lastTimeMs).toInt()
        )
        lastTimeMs = System.currentTimeMillis()
        lastStep++
        return process
    }


    override fun waitNextActionStep(
        verificationInput: VerificationInput,
        scheduler: Scheduler,
        resume: Boolean
    ): Single<ActionStep> {
        // The process is read once here to learn the delay, and read again after the timer to get
        // its state once the wait has passed.
        return ebsRepository.getLivenessProcess()
            .map { it.toActionResult(lastStep) }
            .flatMap { resultActionStep: ResultActionStep ->
                Single.timer(
                    if (resume) {
                        // Example: waitNextMillis 5000 with 2000 ms already waited before the
                        // interruption gives a 3000 ms timer.
                        resultActionStep.action.waitNextMillis - totalWaitTime
                    } else {
                        // A fresh wait clears both counters, so time from an earlier wait does not
                        // shorten it.
                        totalWaitTime = 0
                        waitStartTime = 0
                        resultActionStep.action.waitNextMillis
                    },
                    TimeUnit.MILLISECONDS,
                    scheduler
                )
                    .doOnSubscribe { waitStartTime = System.currentTimeMillis() }
                    .doFinally { totalWaitTime += System.currentTimeMillis() - waitStartTime }
            }
            .flatMap { ebsRepository.getLivenessProcess() }
            .map { recordProgress(it) }
            .map { it.toActionResult(lastStep) }
            .map { it.toActionStep(isDemoEnabled()) }
    }

    /**
     * Ignores the input and uses the base class's current verification.
     */
    override fun completeVerification(verificationInput: VerificationInput) = completeCurrentVerification()
    /**
     * Emits an empty string once finishing completes; a failure is passed on instead.
     */
    override fun finishVerification(verificationInput: VerificationInput) =
        ebsRepository.finishVerification(verificationInput.toRequest())
            .andThen(Single.just(""))
}
