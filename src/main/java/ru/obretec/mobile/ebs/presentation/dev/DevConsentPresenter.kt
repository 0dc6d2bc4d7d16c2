/*
 * Developer actions that reset stored consent agreements through IDevConsentRepository and report
 * each outcome with a string resource id.
 */
package ru.obretec.mobile.ebs.presentation.dev

import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.repository.dev.IDevConsentRepository
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

class DevConsentPresenter(private val devConsentRepository: IDevConsentRepository) : BasePresenter<DevConsentView>() {

    /**
     * Both resets share one pattern. The repository call is subscribed at once, success shows
     * dev_success_message, any error shows dev_error_message, and the subscription is kept through
     * addDisposable.
     */
    fun resetSelfRegAgreement() {
        val disposable = devConsentRepository.resetSelfRegAgreement().subscribe(
            { viewState.showMessage(R.string.dev_success_message) },
            { viewState.showMessage(R.string.dev_error_message) }
        )
        addDisposable(disposable)
    }

    fun resetPersonalAgreement() {
        val disposable = devConsentRepository.resetPersonalAgreement().subscribe(
            { viewState.showMessage(R.string.dev_success_message) },
            { viewState.showMessage(R.string.dev_error_message) }
        )
        addDisposable(disposable)
    }
}
