/*
 * Holds in memory the one liveness process in progress, for any EbsRepository subclass. The order
 * is: negotiate or start a process through startLivenessProcess, which the subclass implements;
 * store its result form with setStartProcess; read it back with getLivenessProcess for
 * verification; drop it with finishVerification. Only one process is kept at a time, whatever the
 * session.
 */
package ru.obretec.ebs.verification.ebs.base.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.common.storage.api.IFileManager
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.app.entity.AppInfo
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.ebs.core.api.dev.IDevProcessor
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IVerificationCategoryProvider
import ru.obretec.ebs.core.logging.api.interactor.events.request.IRequestEventsRecorder
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.verification.api.entity.VerificationRequest
import ru.obretec.ebs.verification.ebs.api.entity.ResultLivenessProcess
import ru.obretec.ebs.verification.ebs.api.entity.TargetLivenessProcess
import ru.obretec.ebs.verification.ebs.api.repository.IEbsRepository
import ru.obretec.ebs.verification.ebs.base.data.provider.IRemoteEbsApiProvider

/**
 * Keeps the liveness process in progress in memory; subclasses say how a process is started
 * and verified. The remaining services are what a server-backed repository works with.
 */
abstract class EbsRepository(
    remoteEbsApiProvider: IRemoteEbsApiProvider,
    keyStorage: IKeyStorage,
    fileManager: IFileManager,
    devProcessor: IDevProcessor,
    buildConfigProvider: IBuildConfigProvider,
    requestEventRecorder: IRequestEventsRecorder,
    categoryProvider: IVerificationCategoryProvider
) : IEbsRepository {

    @Volatile
    private var process: ResultLivenessProcess? = null

    /**
     * The session to negotiate under is the request's own session id.
     */
    override fun getLoadVerificationsNegotiate(request: VerificationRequest): String = request.sessionId

    override fun loadVerificationsNegotiate(
        sessionId: String,
        metaData: MetaData,
        appInfo: AppInfo
    ): Single<TargetLivenessProcess> = startLivenessProcess(sessionId, metaData, appInfo)

    /**
     * Runs at subscription and replaces any earlier process; the request is not consulted.
     */
    override fun setStartProcess(request: VerificationRequest, process: ResultLivenessProcess): Completable =
        Completable.fromAction { this.process = process }

    /**
     * Reads at subscription, so it sees the process stored last, not the one stored when the
     * Single was built.
     */
    override fun getLivenessProcess(): Single<ResultLivenessProcess> = Single.fromCallable {
        process ?: throw IllegalStateException("No liveness process was started")
    }

    /**
     * After this, getLivenessProcess errors until setStartProcess runs again.
     */
    override fun finishVerification(request: VerificationRequest): Completable =
        Completable.fromAction { process = null }
}
