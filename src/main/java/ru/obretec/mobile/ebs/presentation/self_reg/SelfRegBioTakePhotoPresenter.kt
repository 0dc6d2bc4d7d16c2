/*
 * Presenter for the photo step of biometric self-registration: the view captures a photo, the
 * presenter saves it as a sample, checks its quality, and then either moves to voice recording or
 * registers the samples directly. Control runs init, then takePhoto to get a path, then the view
 * captures and reports back through onPhotoSaved or handleImageCaptureError, then
 * checkPhotoQuality branches on the bio type. loadState and photoSaved are shared across these
 * calls, and most subscriptions are disposed with the presenter.
 */
package ru.obretec.mobile.ebs.presentation.self_reg

import android.net.Uri
import androidx.camera.core.ImageCaptureException
import moxy.InjectViewState
import ru.obretec.ebs.common.ext.base.LoadState
import ru.obretec.ebs.common.network.InternetConnectionException
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.self_reg.exception.BkkPhotoException
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegPhotoInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.IRingingInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor
import ru.obretec.mobile.ebs.ext.createExceptionLog
import ru.obretec.mobile.ebs.ext.getBioTypeName
import ru.obretec.mobile.ebs.ext.getSelfRegTitle
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.error.ErrorScreenButtonAction
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBasePresenter
import timber.log.Timber

@InjectViewState
class SelfRegBioTakePhotoPresenter(
        private val appRouter: AppRouter,
        private val selfRegInteractor: IBioSelfRegPhotoInteractor,
        private val errorHandler: IErrorHandlerV2,
        private val bioSelfRegInteractor: IBioSelfRegInteractor,
        private val resourceManager: IResourceManager,
        ringingInteractor: IRingingInteractor,
        terminateSelfRegInteractor: ITerminateSelfRegInteractor,
        antivirusInteractor: IAntivirusInteractor
) : SelfRegBasePresenter<SelfRegBioTakePhotoView>(
        router = appRouter,
        selfRegInteractor = selfRegInteractor,
        terminateInteractor = terminateSelfRegInteractor,
        errorHandler = errorHandler,
        antivirusInteractor = antivirusInteractor,
        ringingInteractor = ringingInteractor,
        bioSelfRegInteractor = bioSelfRegInteractor,
) {

    override var backEnabled: Boolean = true

    // Индикатор ошибок с кнопкой в виде "открыть антивирус"
    override val errorButtonAction = ErrorScreenButtonAction.OPEN_ANTIVIRUS_FROM_SELF_REG_PHOTO

    // Снимок сохранён и подлежит удалению при сбросе самостоятельной регистрации
    private var photoSaved = false
    /**
     * Cleared when registration starts and set only when the response reports isRegistered.
     */
    private var samplesRegistered = false

    /**
     * While registration is loading, init skips resetting the screen, so re-entering the view
     * mid-request does not wipe its progress.
     */
    private val loadState = LoadState()

    fun init() {
        // Only when no registration is in flight is the state marked success and the capture reset
        // to a fresh start.
        if (!loadState.isLoading()) {
            loadState.success()
            viewState.showInitAnimation()
            viewState.setInitialState()
            selfRegInteractor.resetCapture()
        }

        // Keyed, so a repeated init replaces the earlier subscription instead of adding another.
        bioSelfRegInteractor.observeStage()
            .subscribe { stage ->
                val selfRegType = bioSelfRegInteractor.getParams()?.selfRegType
                // The title gets the bio type name only when getBioType is not null; otherwise
                // null is passed.
                val bioType = getBioType()
                viewState.setTitle(
                    getSelfRegTitle(selfRegType, stage, resourceManager, bioType?.let { getBioTypeName(it) })
                )
            }
            .addDisposableByKey(STAGE_SUBSCRIPTION_KEY)

        // The camera is initialised on every init, whatever the load state.
        viewState.initCamera()
    }

    override fun onViewStarted() {
        // Marks the presenter active before the base start logic runs.
        setActive(true)
        super.onViewStarted()
    }

    fun handleImageCaptureError(error: ImageCaptureException) {
        // Camera capture errors go to the error screen with only the info and the log, and no
        // retry or exit actions.
        viewState.showErrorInfo(errorHandler.getErrorInfo(error), createExceptionLog(error))
    }

    fun onPhotoSaved(savedUri: Uri) {
        selfRegInteractor.savePhotoSample()
            .subscribe({
                // Set only after the sample is stored, so resetSelfReg never tries to remove a
                // sample that was not saved.
                photoSaved = true
                viewState.setPhotoHasBeenTakenState(savedUri)
            }) {
                viewState.showErrorInfo(errorHandler.getErrorInfo(it), createExceptionLog(it))
            }
            .disposeOnDestroy()
    }

    /**
     * The view returns to capture only after removal succeeds; if removal fails, photoSaved stays
     * true and the photo stays shown.
     */
    fun retakePhoto() {
        selfRegInteractor.removePhotoSample()
            .subscribe({
                viewState.showRetakeAnimation()
                viewState.setInitialState(false)
                selfRegInteractor.clearQualityCheck()
                selfRegInteractor.resetCapture()
                photoSaved = false
            }) {
                viewState.showErrorInfo(errorHandler.getErrorInfo(it), createExceptionLog(it))
            }
            .disposeOnDestroy()
    }

    fun takePhoto() {
        selfRegInteractor.getPhotoPath()
            .doOnSubscribe {
                // The in-process animation starts at subscription, before the path arrives; the
                // view then captures to that path.
                viewState.showTakePhotoInProcessAnimation()
            }
            .subscribe({
                viewState.takePhoto(it)
            }) {
                viewState.showErrorInfo(errorHandler.getErrorInfo(it), createExceptionLog(it))
            }
            .disposeOnDestroy()
    }

    fun checkPhotoQuality() {
        selfRegInteractor.checkPhotoQuality()
            .doOnSubscribe {
                // Clearing here drops any earlier check result before the new check starts.
                selfRegInteractor.clearQualityCheck()
                viewState.setPhotoIsProcessingState()
            }
            .subscribe({
                if (isVoiceRequired()) {
                    navigateToVoiceRecordingScreen()
                } else {
                    registerNoVoiceBioSamples()
                }
            }, {
                // A BkkPhotoException offers resetPhotoView as retry plus the negative action; any
                // other error goes through the base handleError, which resets the view.
                if (it is BkkPhotoException) {
                    viewState.showErrorInfo(errorHandler.getErrorInfo(it), createExceptionLog(it),
                        ::resetPhotoView, ::onNegativeErrorAction)
                } else {
                    handleError(
                        exception = it,
                        onError = ::resetPhotoView
                    )
                }
            }).disposeOnDestroy()
    }

    /**
     * По типу биометрии для текущей операции определяет, нужна ли запись голоса
     */
    private fun isVoiceRequired(): Boolean {
        // For example, STANDARD_PHOTO_AND_PASS gives false and leads to direct registration; any
        // other type, including null, gives true and leads to voice recording.
        return when (getBioType()) {
            BioType.SIMPLIFIED_ONLY_PHOTO,
            BioType.STANDARD_PHOTO_AND_PASS -> false
            else -> true
        }
    }

    private fun navigateToVoiceRecordingScreen() {
        // The step is finished before voice recording is prepared and the screen changes.
        onStepFinished()
        bioSelfRegInteractor.prepareVoiceRecording()

        appRouter.navigateTo(Screens.SelfRegStartVoiceRecordingScreen)
    }

    private fun navigateToSuccessScreen() {
        appRouter.navigateTo(Screens.SelfRegSuccessScreen)
    }

    private fun navigateToMainScreen() {
        appRouter.openMainScreen(716)
    }

    /**
     * Returns the screen to capture mode and hides the error, so a retry after a failed quality
     * check starts from a new photo.
     */
    private fun resetPhotoView() {
        viewState.setInitialState(false)
        viewState.showInitAnimation()
        viewState.hideErrorInfo()
        selfRegInteractor.resetCapture()
    }

    private fun registerNoVoiceBioSamples() {
        // This runs again on each no-internet retry, since that retry calls this method.
        onStepFinished()
        bioSelfRegInteractor.registerBioSamples()
            .doOnSubscribe {
                samplesRegistered = false
                // Marking loading here is what makes init skip its reset while the request runs.
                loadState.loading()
            }
            .subscribe({
                loadState.success()
                if (it.isRegistered) {
                    samplesRegistered = true
                    navigateToSuccessScreen()
                } else {
                    // A response that is not registered sends the user to the queued screen
                    // instead of the success screen.
                    appRouter.navigateTo(Screens.BioQueuedScreen)
                }
            }, {
                // After an error, the next init resets the screen again.
                loadState.error()
                handleRegisterBioSamplesError(it)
            })
            .disposeOnDestroy()
    }

    private fun handleRegisterBioSamplesError(e: Throwable) {
        Timber.e(e)

        val errorMessage = createExceptionLog(e)

        // A missing connection lets the user repeat just the registration; any other failure
        // retries by restarting the whole self-registration.
        if (e is InternetConnectionException) {
            viewState.showErrorInfo(
                errorInfo = ErrorInfo.noInternetConnection(),
                exceptionLog = errorMessage,
                retryAction = {
                    viewState.hideErrorInfo()
                    registerNoVoiceBioSamples()
                },
                exitAction = ::navigateToMainScreen
            )
        } else {
            viewState.showErrorInfo(
                errorInfo = ErrorInfo.bioRegistrationError(getBioType() ?: BioType.SIMPLIFIED_ONLY_PHOTO),
                exceptionLog = errorMessage,
                retryAction = ::restartSelfReg,
                exitAction = ::navigateToMainScreen
            )
        }
    }

    override fun resetSelfReg() {
        super.resetSelfReg()

        // Удаляем сохранённый образец фото
        if (photoSaved) {
            // The removal runs after the base reset and ignores errors, so a failed delete does
            // not block the reset.
            selfRegInteractor.removePhotoSample()
                .subscribe({ Timber.d("Bio photo sample removed") }, {})
                .disposeOnDestroy()
        }
    }

    private companion object {
        const val STAGE_SUBSCRIPTION_KEY = "stage"
    }
}
