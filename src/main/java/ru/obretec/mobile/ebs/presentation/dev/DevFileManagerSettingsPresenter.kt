/*
 * Connects the file manager settings view to the dev interactor. observeSettings reads two boolean
 * values once and pushes them to the view, and each setter writes through the interactor and then
 * prints its state. Every subscription is registered with addDisposable. Errors are only logged
 * with Timber, so the view stays unchanged when a call fails.
 */
package ru.obretec.mobile.ebs.presentation.dev

import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

import moxy.InjectViewState

import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

@InjectViewState
class DevFileManagerSettingsPresenter(
    private val devInteractor: IDevInteractor
) : BasePresenter<DevFileManagerSettingsView>() {

    fun observeSettings() {
        addDisposable(devInteractor.getSessionToken().subscribeBy(onError = Timber::e, onSuccess = {
            viewState.setSaveFileInExternalStorage(it)
        }))
        addDisposable(devInteractor.getNetworkStatus().subscribeBy(onError = Timber::e, onSuccess = {
            viewState.setIsBioSampleFileCopyingEnabled(it)
        }))
    }

    fun setIsBioSampleFileCopyingEnabled(enabled: Boolean) {
        // doOnComplete runs only when the write completes, so a failed write logs an error and
        // skips the state print.
        val disposable = devInteractor.setMockNotifications(enabled)
            .doOnComplete { refreshBioSampleSettings() }
            .subscribe({}, Timber::e)
        addDisposable(disposable)
    }

    fun setSaveFileInExternalStorage(enabled: Boolean) {
        val disposable = devInteractor.setNetworkMock(enabled)
            .doOnComplete { refreshSaveFileSettings() }
            .subscribe({}, Timber::e)
        addDisposable(disposable)
    }

    private fun refreshBioSampleSettings() {
        devInteractor.printState()
    }

    private fun refreshSaveFileSettings() {
        devInteractor.printState()
    }
}
