/*
 * Loads the current antivirus state once, when the first view attaches, and lets a developer
 * screen change individual antivirus settings. Every setter passes the interactor's update Single
 * to runUpdate. On success, runUpdate logs the new state through the interactor, tells the view
 * the value changed and pushes the returned state back into it. Any failure shows a generic error
 * message instead. All subscriptions are disposed when the presenter is destroyed.
 */
package ru.obretec.mobile.ebs.presentation.dev

import io.reactivex.Single
import moxy.InjectViewState
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.AntivirusState
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevAntivirusSettingsPresenter(
        private val router: AppRouter,
        private val devInteractor: IDevInteractor,
        private val resourceManager: IResourceManager
) : BasePresenter<DevAntivirusSettingsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This runs once per presenter. If it fails, the view gets no initial state and only shows
        // the error text.
        devInteractor.getAntivirusState()
                .subscribe({
                    viewState.initState(it)
                },{
                    viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
                })
                .disposeOnDestroy()
    }

    fun setIsUseAntivirus(isUse: Boolean) {
        runUpdate(devInteractor.setIsUseAntivirus(isUse))
    }

    /**
     * A null period is passed to the interactor unchanged.
     */
    fun setUpdatePeriod(updatePeriodHours: Long?) {
        runUpdate(devInteractor.setUpdatePeriod(updatePeriodHours))
    }

    fun setIsUseAppInstallationMonitor(isUse: Boolean) {
        runUpdate(devInteractor.setIsUseAppInstallationMonitor(isUse))
    }

    fun setIsUseRootDetector(isUse: Boolean) {
        runUpdate(devInteractor.setIsUseRootDetector(isUse))
    }

    fun setIsUseOnAccessMonitor(isUse: Boolean) {
        runUpdate(devInteractor.setIsUseOnAccessMonitor(isUse))
    }

    fun setIsUseSelfDefenseSignature(isUse: Boolean) {
        runUpdate(devInteractor.setIsUseSelfDefenseSignature(isUse))
    }

    fun setIsUseSimWatch(isUse: Boolean) {
        runUpdate(devInteractor.setIsUseSimWatch(isUse))
    }

    fun setIsUseSystemSecurity(isUse: Boolean) {
        runUpdate(devInteractor.setIsUseSystemSecurity(isUse))
    }

    fun setIsUseEasyScanner(isUse: Boolean) {
        runUpdate(devInteractor.setIsUseEasyScanner(isUse))
    }

    fun setIsUseFingerprintDevice(isUse: Boolean) {
        runUpdate(devInteractor.setIsUseFingerprintDevice(isUse))
    }

    fun setEasyScannerMode(easyScannerMode: Int) {
        runUpdate(devInteractor.setEasyScannerMode(easyScannerMode))
    }

    /**
     * All setters share this path. printState runs before the subscriber, so logging happens only
     * on success and before the view is updated. The view is re-initialised from the state the
     * interactor returns, not from the value the caller passed.
     */
    private fun runUpdate(updateStateRequest: Single<AntivirusState>) {
        updateStateRequest
                .doOnSuccess { devInteractor.printState() }
                .subscribe({
                    viewState.showMessage(resourceManager.getString(R.string.dev_value_is_change))
                    viewState.initState(it)
                },{
                    viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
                })
                .disposeOnDestroy()
    }

}
