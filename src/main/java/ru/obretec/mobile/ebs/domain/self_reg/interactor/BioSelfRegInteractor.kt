/*
 * Keeps the params and stage of the self-registration in progress and sends its photo. The stage
 * starts at PHOTO. finishStage moves PHOTO to VOICE and then to FINISHED, skipping VOICE for
 * photo-only biometries. prepareVoiceRecording jumps straight to VOICE, and reset returns to PHOTO
 * with no params. registerBioSamples needs both setParams and a photo saved through
 * BioSelfRegPhotoInteractor, or it fails.
 */
package ru.obretec.mobile.ebs.domain.self_reg.interactor

import android.util.Base64
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.mobile.ebs.domain.self_reg.entity.bio.SelfRegRegisterResult
import ru.obretec.mobile.ebs.domain.self_reg.entity.bio.SelfRegSamplesRequest
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegParams
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegStage
import ru.obretec.mobile.ebs.model.api.ISelfRegApi

class BioSelfRegInteractor(
    private val api: ISelfRegApi,
    private val appStateRepository: IAppStateRepository,
    private val photoInteractor: BioSelfRegPhotoInteractor,
    private val schedulersProvider: ISchedulersProvider,
) : IBioSelfRegInteractor {

    /**
     * Volatile so that a value set on the UI thread is seen by the deferred block on a scheduler
     * thread. Null means no registration is in progress.
     */
    @Volatile private var params: SelfRegParams? = null
    /**
     * A BehaviorSubject replays the latest stage, so a screen that subscribes late still gets the
     * current step.
     */
    private val stage = BehaviorSubject.createDefault(SelfRegStage.PHOTO)

    override fun getParams() = params

    override fun setParams(params: SelfRegParams) {
        this.params = params
    }

    /**
     * hide() keeps callers from casting back to the subject and pushing stages themselves.
     */
    override fun observeStage(): Observable<SelfRegStage> = stage.hide()

    /**
     * After the photo comes the voice, unless the biometry is a photo-only one.
     */
    override fun finishStage() {
        // With no params, bioType is null and photoOnly is false. Example: a
        // STANDARD_PHOTO_AND_PASS flow at PHOTO goes straight to FINISHED, while any other flow
        // goes to VOICE. From VOICE or FINISHED the next stage is always FINISHED.
        val photoOnly = params?.bioType in setOf(BioType.SIMPLIFIED_ONLY_PHOTO, BioType.STANDARD_PHOTO_AND_PASS)
        stage.onNext(
            if (stage.value == SelfRegStage.PHOTO && !photoOnly) SelfRegStage.VOICE else SelfRegStage.FINISHED
        )
    }

    override fun prepareVoiceRecording() {
        stage.onNext(SelfRegStage.VOICE)
    }

    /**
     * Sends the kept photo; without params or a photo there is nothing to register.
     */
    override fun registerBioSamples(): Single<SelfRegRegisterResult> = Single.defer {
        // Inside defer, params and the photo are read at subscription time, not when the method is
        // called, and again on each subscription.
        val current = params ?: return@defer Single.error(IllegalStateException("No self-registration in progress"))
        val photo = photoInteractor.photoSample() ?: return@defer Single.error(IllegalStateException("No photo taken"))
        // No voice is passed, so the request's voice stays null. NO_WRAP gives single-line Base64.
        api.registerSamples(
            SelfRegSamplesRequest(
                appStateRepository.getUserId(),
                current.selfRegType,
                current.bioType,
                Base64.encodeToString(photo, Base64.NO_WRAP)
            )
        )
    }
        .applySchedulers(schedulersProvider)

    override fun reset() {
        // Only params and stage are cleared here. The photo interactor's sample is left as it is.
        params = null
        stage.onNext(SelfRegStage.PHOTO)
    }
}
