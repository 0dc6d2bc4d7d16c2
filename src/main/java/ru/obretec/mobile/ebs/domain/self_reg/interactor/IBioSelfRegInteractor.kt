package ru.obretec.mobile.ebs.domain.self_reg.interactor

import io.reactivex.Observable
import io.reactivex.Single
import ru.obretec.mobile.ebs.domain.self_reg.entity.bio.SelfRegRegisterResult
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegParams
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegStage

/**
 * The self-registration in progress, shared by its screens: its params, its stage, and the
 * registration of the samples its steps collected.
 */
interface IBioSelfRegInteractor {
    fun getParams(): SelfRegParams?
    fun setParams(params: SelfRegParams)
    fun observeStage(): Observable<SelfRegStage>
    fun finishStage()
    fun prepareVoiceRecording()
    fun registerBioSamples(): Single<SelfRegRegisterResult>
    fun reset()
}
