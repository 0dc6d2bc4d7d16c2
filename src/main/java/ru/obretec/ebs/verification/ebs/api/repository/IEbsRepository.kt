package ru.obretec.ebs.verification.ebs.api.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.api.app.entity.AppInfo
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.verification.api.entity.VerificationRequest
import ru.obretec.ebs.verification.ebs.api.entity.EbsToken
import ru.obretec.ebs.verification.ebs.api.entity.ResultLivenessProcess
import ru.obretec.ebs.verification.ebs.api.entity.TargetLivenessProcess

interface IEbsRepository {

    /**
     * The session a request negotiates its liveness process under.
     */
    fun getLoadVerificationsNegotiate(request: VerificationRequest): String

    fun loadVerificationsNegotiate(sessionId: String, metaData: MetaData, appInfo: AppInfo): Single<TargetLivenessProcess>

    fun startLivenessProcess(sessionId: String, metaData: MetaData, appInfo: AppInfo): Single<TargetLivenessProcess>

    /**
     * Keeps process as the one in progress for the request's session.
     */
    fun setStartProcess(request: VerificationRequest, process: ResultLivenessProcess): Completable

    /**
     * The process in progress; an error when none was started.
     */
    fun getLivenessProcess(): Single<ResultLivenessProcess>

    fun verifyLivenessProcess(
        sessionId: String,
        resultLivenessProcess: ResultLivenessProcess,
        metaData: MetaData,
        appInfo: AppInfo
    ): Single<EbsToken>

    /**
     * Drops the process in progress.
     */
    fun finishVerification(request: VerificationRequest): Completable
}
