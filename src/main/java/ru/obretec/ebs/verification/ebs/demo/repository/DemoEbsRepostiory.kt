/*
 * Overrides the two liveness calls of EbsRepository with fixed, offline results; the constructor
 * only forwards its dependencies to the base class. startLivenessProcess builds a two-action
 * script, a blink step followed by a spoken-digits step, and ignores its session, metadata and app
 * arguments. verifyLivenessProcess ignores the submitted result and always succeeds with a
 * constant token pair. Every other EbsRepository behaviour is inherited unchanged.
 */
package ru.obretec.ebs.verification.ebs.demo.repository

import io.reactivex.Single
import ru.obretec.ebs.common.storage.api.IFileManager
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.app.entity.AppInfo
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.ebs.core.api.dev.IDevProcessor
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IVerificationCategoryProvider
import ru.obretec.ebs.core.logging.api.interactor.events.request.IRequestEventsRecorder
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.verification.ebs.api.entity.EbsToken
import ru.obretec.ebs.verification.ebs.api.entity.LivenessActionMnemonic
import ru.obretec.ebs.verification.ebs.api.entity.LivenessStepType
import ru.obretec.ebs.verification.ebs.api.entity.ResultLivenessProcess
import ru.obretec.ebs.verification.ebs.api.entity.TargetLivenessAction
import ru.obretec.ebs.verification.ebs.api.entity.TargetLivenessProcess
import ru.obretec.ebs.verification.ebs.api.entity.TargetLivenessStep
import ru.obretec.ebs.verification.ebs.api.ext.spellOutDigits
import ru.obretec.ebs.verification.ebs.base.data.provider.IRemoteEbsApiProvider
import ru.obretec.ebs.verification.ebs.base.repository.EbsRepository

/**
 * Each dependency is passed by name to EbsRepository; note that ebsApiProvider lands in the base
 * parameter remoteEbsApiProvider.
 */
@Deprecated("временный класс, заменить в EbsComponent на реальный репозиторий")
class DemoEbsRepostiory(
    keyStorage: IKeyStorage,
    fileManager: IFileManager,
    devProcessor: IDevProcessor,
    ebsApiProvider: IRemoteEbsApiProvider,
    buildConfigProvider: IBuildConfigProvider,
    requestEventRecorder: IRequestEventsRecorder,
    categoryProvider: IVerificationCategoryProvider
) : EbsRepository(
    remoteEbsApiProvider = ebsApiProvider,
    keyStorage = keyStorage,
    fileManager = fileManager,
    devProcessor = devProcessor,
    buildConfigProvider = buildConfigProvider,
    requestEventRecorder = requestEventRecorder,
    categoryProvider = categoryProvider
) {

    /**
     * Builds a new process on every call, so nothing is shared between results; the two actions
     * are ordered by queue 0 then 1, each holds a single step, and both steps use timeout 0 and
     * duration 10_000.
     */
    private fun buildLivenessProcess(): TargetLivenessProcess {
        // The lists are fresh mutable ArrayLists, so a caller that edits one returned process
        // cannot change the next one. Only the digits step sets sequence, taken from
        // spellOutDigits applied to a fixed digit string; the blink step leaves it at its default.
        return TargetLivenessProcess(
            processId = "video-rec",
            actions = arrayListOf(
                TargetLivenessAction(
                    actionType = LivenessActionMnemonic.MOVE_INSTRUCTIONS.mnemonic,
                    queue = 0,
                    steps = arrayListOf(
                        TargetLivenessStep(
                            stepType = LivenessStepType.BLINK.type,
                            timeout = 0,
                            duration = 10_000,
                            text = "Моргните, глядя в камеру",
                        )
                    )
                ),
                TargetLivenessAction(
                    actionType = LivenessActionMnemonic.TEXT_INSTRUCTIONS.mnemonic,
                    queue = 1,
                    steps = arrayListOf(
                        TargetLivenessStep(
                            stepType = LivenessStepType.NUMBER_DIGITS.type,
                            timeout = 0,
                            duration = 10_000,
                            text = "Разборчиво проговорите цифры",
                            sequence = "2 2 2 3 3 5".spellOutDigits()
                        )
                    )
                )
            )
        )
    }

    /**
     * Returns the built script unchanged; startLivenessProcess reaches the script only through
     * this method.
     */
    private fun getTargetLivenessProcess(): TargetLivenessProcess {
        return buildLivenessProcess()
    }

    override fun startLivenessProcess(
        sessionId: String,
        metaData: MetaData,
        appInfo: AppInfo
    ): Single<TargetLivenessProcess> {
        // fromCallable defers building until subscription, gives each subscriber its own process,
        // and reports anything thrown while building as onError instead of throwing from this
        // method.
        return Single.fromCallable { getTargetLivenessProcess() }
    }

    /**
     * The session, result, metadata and app info are all ignored, so verification never fails here
     * whatever the capture contained.
     */
    override fun verifyLivenessProcess(
        sessionId: String,
        resultLivenessProcess: ResultLivenessProcess,
        metaData: MetaData,
        appInfo: AppInfo
    ): Single<EbsToken> {
        // Single.just creates the token when the method is called, and every subscriber receives
        // that same instance.
        return Single.just(
            EbsToken(
                verifyToken = "demo_verify_token",
                expiredToken = "demo_expired_token"
            )
        )
    }
}
