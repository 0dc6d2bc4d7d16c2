/*
 * Drives a developer settings screen. On the first view attach it loads a SkziState from the
 * interactor into the view. Each public method starts one interactor operation and reports the
 * outcome through viewState.showMessage with a string resource. Every method follows the same
 * shape: call the interactor, sometimes chain doFinally(printState), subscribe with a success and
 * an error callback, then hand the subscription to connect() from BasePresenter. Only
 * causeSkziIntegrityErrorOnInit reads the state again afterwards; the other methods leave the
 * displayed SkziState unchanged.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.InjectViewState
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * Moxy supplies the viewState here, so every viewState call goes through
 * DevSkziSettingsView$$State, which can keep commands for views that attach later.
 */
@InjectViewState
class DevSkziSettingsPresenter(
    private val router: AppRouter,
    private val devInteractor: IDevInteractor,
    private val resourceManager: IResourceManager
) : BasePresenter<DevSkziSettingsView>() {

    /**
     * Moxy calls this only for the presenter's first view. A view that attaches again gets the
     * last initState replayed from the view state instead of a new load.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        updateState()
    }

    /**
     * Passes the value from getPushToken straight to initState. On error the screen shows only the
     * generic dev_error_message and keeps whatever state it showed before.
     */
    private fun updateState() {
        devInteractor.getPushToken()
            .subscribe(
                { viewState.initState(it) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Forwards the flag to setPinEnabled. doFinally runs printState when the call ends, whether it
     * succeeded or failed. The next three setters repeat this shape, each with a different
     * interactor call.
     */
    fun setCRLErrorLoadingState(isEnabled: Boolean) {
        devInteractor.setPinEnabled(isEnabled)
            .doFinally(devInteractor::printState)
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_value_is_change)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Forwards the flag to setTutorialShown, with the same printState step and messages as
     * setCRLErrorLoadingState.
     */
    fun setCrlIsCheckExpired(isCheckExpired: Boolean) {
        devInteractor.setTutorialShown(isCheckExpired)
            .doFinally(devInteractor::printState)
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_value_is_change)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Forwards the flag to setDevModeEnabled, with the same printState step and messages as the
     * setters above.
     */
    fun setIsCheckEsiaAuthUrl(isCheckEsiaAuthUrl: Boolean) {
        devInteractor.setDevModeEnabled(isCheckEsiaAuthUrl)
            .doFinally(devInteractor::printState)
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_value_is_change)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Forwards the flag to setStrictSsl, with the same printState step and messages as the setters
     * above.
     */
    fun setRngBioFalseResult(isRngBioFalseResult: Boolean) {
        devInteractor.setStrictSsl(isRngBioFalseResult)
            .doFinally(devInteractor::printState)
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_value_is_change)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Runs clearCache without a printState step. On success it shows the generic
     * dev_success_message.
     */
    fun causeSkziIntegrityError() {
        devInteractor.clearCache()
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_success_message)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * After success it shows the message and then calls updateState, so the view receives a newly
     * read SkziState. On failure the state is not read again.
     */
    fun causeSkziIntegrityErrorOnInit() {
        devInteractor.causeSkziIntegrityErrorOnInit()
            .subscribe(
                {
                    viewState.showMessage(resourceManager.getString(R.string.dev_success_message))
                    updateState()
                },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Runs clearDevData with no printState step. On success it shows the checksum-specific
     * message.
     */
    fun changeEnvCheckSum() {
        devInteractor.clearDevData()
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_skzi_message_change_env_checksum)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Runs importSettings, then printState in either outcome. On success it shows the
     * cache-cleared message.
     */
    fun clearAllSystemCache() {
        devInteractor.importSettings()
            .doFinally(devInteractor::printState)
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_skzi_message_all_system_cache_cleared)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Runs resetOnboarding without printState. On success it shows the generic
     * dev_success_message.
     */
    fun clearIntegrityError() {
        devInteractor.resetOnboarding()
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_success_message)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Runs clearCredentials, then printState in either outcome. On success it shows the
     * user-id-removed message.
     */
    fun deleteUserId() {
        devInteractor.clearCredentials()
            .doFinally(devInteractor::printState)
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_skzi_message_user_id_removed)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }

    /**
     * Runs reloadConfig, then printState in either outcome. On success it shows the logout
     * message.
     */
    fun logout() {
        devInteractor.reloadConfig()
            .doFinally(devInteractor::printState)
            .subscribe(
                { viewState.showMessage(resourceManager.getString(R.string.dev_skzi_message_logout)) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) }
            )
            .connect()
    }
}
