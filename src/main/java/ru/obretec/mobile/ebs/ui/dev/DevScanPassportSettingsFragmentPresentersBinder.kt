/*
 * Connects DevScanPassportSettingsFragment to Moxy. It lists its single presenter field, has the
 * fragment create the presenter through providePresenter, and stores the result in that field.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevScanPassportSettingsPresenter

// Binder for DevScanPassportSettingsFragment
class `DevScanPassportSettingsFragment$$PresentersBinder` :
    moxy.PresenterBinder<DevScanPassportSettingsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in DevScanPassportSettingsFragment>> {
        return mutableListOf<PresenterField<in DevScanPassportSettingsFragment>>().apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<DevScanPassportSettingsFragment>(
        "presenter",
        null,
        DevScanPassportSettingsPresenter::class.java
    ) {
        override fun bind(
            target: DevScanPassportSettingsFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches what providePresenter returns, and a wrong presenter type would
            // fail here with ClassCastException.
            target.presenter = presenter as DevScanPassportSettingsPresenter
        }

        override fun providePresenter(delegateTag: DevScanPassportSettingsFragment): MvpPresenter<*> {
            // Creation is left to the fragment, so the dev component lookup lives only in
            // DevScanPassportSettingsFragment.providePresenter.
            return delegateTag.providePresenter()
        }
    }
}
