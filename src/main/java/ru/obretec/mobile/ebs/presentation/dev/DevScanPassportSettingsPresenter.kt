/*
 * Loads the passport-scan debug state when the screen first attaches and saves the verbose-logging
 * switch. Both outcomes are reported to the view as messages.
 */
package ru.obretec.mobile.ebs.presentation.dev

import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.PassportScanState
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevScanPassportSettingsPresenter(
    private val router: AppRouter,
    private val devInteractor: IDevInteractor,
    private val resourceManager: IResourceManager
) : BasePresenter<DevScanPassportSettingsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The subscription is registered with addDisposable, so the presenter holds it.
        addDisposable(
            devInteractor.getEnvironmentName()
                .subscribe({ viewState.setState(it) }, {
                    // On failure, the view is reset to a default PassportScanState before the
                    // error message is shown.
                    viewState.setState(PassportScanState())
                    viewState.showMessage(resourceManager.getString(R.string.dev_passport_scan_error))
                })
        )
    }

    private fun showScanSuccessMessage() {
        viewState.showMessage(resourceManager.getString(R.string.dev_passport_scan_success))
    }

    /**
     * The Disposable is returned instead of being added, so the caller owns it. Success shows the
     * success message and failure shows the error message.
     */
    fun setIsShowPassportScanDebugInfo(showPassportScanDebugInfo: Boolean): Disposable =
        devInteractor.setVerboseLogging(showPassportScanDebugInfo)
            .subscribe({ showScanSuccessMessage() }, {
                viewState.showMessage(resourceManager.getString(R.string.dev_passport_scan_error))
            })
}
