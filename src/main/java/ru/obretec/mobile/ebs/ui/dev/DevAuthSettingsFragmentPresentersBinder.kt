/*
 * Gives Moxy the single presenter field of DevAuthSettingsFragment; the presenter comes from the
 * fragment's createPresenter and is set on the fragment by bind.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevAuthSettingsPresenter

class `DevAuthSettingsFragment$$PresentersBinder` : PresenterBinder<DevAuthSettingsFragment>() {

    inner class PresenterBinder : PresenterField<DevAuthSettingsFragment>("presenter", null, DevAuthSettingsPresenter::class.java) {
        override fun bind(target: DevAuthSettingsFragment, presenter: MvpPresenter<*>?) {
            // The presenter must be a DevAuthSettingsPresenter, the class named in the field's
            // constructor; anything else makes this cast throw.
            target.presenter = presenter as DevAuthSettingsPresenter
        }

        override fun providePresenter(target: DevAuthSettingsFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in DevAuthSettingsFragment>> {
        return arrayListOf<PresenterField<in DevAuthSettingsFragment>>(PresenterBinder())
    }

}
