/*
 * Developer auth settings presenter that reads and writes flags through IDevInteractor and reports
 * failures to the view as a localized error string.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.InjectViewState
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevAuthSettingsPresenter(private val router: AppRouter, private val devInteractor: IDevInteractor, private val resourceManager: IResourceManager) :
    BasePresenter<DevAuthSettingsView>() {

    /**
     * Sends the switch value to setAnalyticsEnabled. Success does nothing visible, and only an
     * error shows dev_error_message.
     */
    fun setDevAuth(isChecked: Boolean) {
        val disposable = devInteractor.setAnalyticsEnabled(isChecked)
            .subscribe({}, { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) })
        addDisposable(disposable)
    }

    fun loadAuthState() {
        // getFeatureFlags yields the AuthState that is handed to initState.
        val disposable = devInteractor.getFeatureFlags()
            .subscribe(
                { viewState.initState(it) },
                { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) })
        addDisposable(disposable)
    }
}
