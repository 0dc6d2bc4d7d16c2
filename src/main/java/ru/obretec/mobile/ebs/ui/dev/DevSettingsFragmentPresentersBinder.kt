/*
 * Connects DevSettingsFragment's presenter property to Moxy. getPresenterFields reports one field
 * named "presenter" with a null tag and type DevSettingsPresenter; providePresenter builds it
 * through the fragment's createPresenter, and bind stores it in the lateinit field.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevSettingsPresenter

class `DevSettingsFragment$$PresentersBinder` : PresenterBinder<DevSettingsFragment>() {

    inner class PresenterBinder : PresenterField<DevSettingsFragment>("presenter", null, DevSettingsPresenter::class.java) {
        override fun bind(target: DevSettingsFragment, presenter: MvpPresenter<*>?) {
            // The cast relies on Moxy passing the presenter from providePresenter; null or another
            // type would throw.
            target.presenter = presenter as DevSettingsPresenter
        }

        override fun providePresenter(target: DevSettingsFragment): MvpPresenter<*> {
            // This delegates to the fragment's @ProvidePresenter method, so the DI component
            // supplies the instance.
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in DevSettingsFragment>> {
        return arrayListOf<PresenterField<in DevSettingsFragment>>(PresenterBinder())
    }

}
