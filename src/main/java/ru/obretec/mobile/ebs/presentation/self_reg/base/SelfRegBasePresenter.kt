package ru.obretec.mobile.ebs.presentation.self_reg.base

import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.models.WebViewEventType
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegPhotoInteractor
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.domain.self_reg.terminate.IRingingInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor
import ru.obretec.mobile.ebs.ext.createExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.error.ErrorScreenButtonAction
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

/**
 * What the self-registration steps share: leaving the flow (skip, error buttons), restarting it,
 * and its errors. Steps that take no samples pass no sample interactors.
 */
abstract class SelfRegBasePresenter<V : SelfRegBaseView>(
    private val router: AppRouter,
    private val errorHandler: IErrorHandlerV2,
    private val terminateInteractor: ITerminateSelfRegInteractor,
    private val ringingInteractor: IRingingInteractor,
    private val selfRegInteractor: IBioSelfRegPhotoInteractor? = null,
    private val antivirusInteractor: IAntivirusInteractor? = null,
    private val bioSelfRegInteractor: IBioSelfRegInteractor? = null,
) : BasePresenter<V>(), IScreenRecorder {

    /**
     * Where the error placeholder's second button leads.
     */
    open val errorButtonAction: ErrorScreenButtonAction = ErrorScreenButtonAction.OPEN_MAIN_SCREEN

    open var backEnabled: Boolean = true

    // Self-registration steps show no web pages: nothing of theirs is recorded as one.
    override var eventCategory: EventCategory? = null

    override fun logWebViewEvent(type: WebViewEventType, prevScreen: String) = Unit

    /**
     * True while the step is on screen and no call is ringing.
     */
    var isActive: Boolean = false
        private set

    fun setActive(active: Boolean) {
        isActive = active && !ringingInteractor.isRinging()
    }

    open fun onViewStarted() {}

    open fun isSkippable(): Boolean = false

    open fun setSkippable(skippable: Boolean) {}

    /**
     * Skipping asks first; confirming ends the self-registration and opens the main screen.
     */
    fun onSkipClick() {
        if (!isSkippable()) return
        viewState.showSkipAlertDialog({
            resetSelfReg()
            router.showMainScreen()
        }, {})
    }

    fun getBioType() = bioSelfRegInteractor?.getParams()?.bioType

    /**
     * The step is done: the flow moves to its next stage.
     */
    protected fun onStepFinished() {
        bioSelfRegInteractor?.finishStage()
    }

    /**
     * Hook run while the step is still current, before it closes.
     */
    protected open fun beforeCloseScreen() {
        viewState.hideErrorInfo()
    }

    open fun resetSelfReg() {
        terminateInteractor.terminate()
    }

    /**
     * Drops what was collected and opens the flow's start again.
     */
    fun restartSelfReg() {
        val type = bioSelfRegInteractor?.getParams()?.selfRegType ?: SelfRegType.SIMPLIFIED
        resetSelfReg()
        router.openSelfRegStartFlow(type)
    }

    /**
     * The error placeholder's second button.
     */
    fun onNegativeErrorAction() {
        viewState.hideErrorInfo()
        when (errorButtonAction) {
            ErrorScreenButtonAction.OPEN_MAIN_SCREEN -> router.showMainScreen()
            ErrorScreenButtonAction.REOPEN_APP -> router.reopenApp()
            ErrorScreenButtonAction.OPEN_ANTIVIRUS_FROM_SELF_REG_PHOTO -> router.navigateTo(Screens.Antivirus())
        }
    }

    protected fun handleError(exception: Throwable, onError: () -> Unit) {
        viewState.showErrorInfo(
            errorHandler.getErrorInfo(exception),
            createExceptionLog(exception),
            onError,
            ::onNegativeErrorAction
        )
    }

    fun onPermissionsResult() {}

    /**
     * Without the camera the step cannot go on: the permission error, its button leading out.
     */
    fun onPermissionsDenied() {
        viewState.showErrorInfo(
            ErrorInfo.permissionError(false),
            null,
            null,
            ::onNegativeErrorAction
        )
    }

    fun onCameraError() {
        viewState.showErrorInfo(
            ErrorInfo.defaultError(false),
            null,
            ::restartSelfReg,
            ::onNegativeErrorAction
        )
    }
}
