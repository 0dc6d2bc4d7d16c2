/*
 * Lets Moxy fill the presenter of DevAntivirusSettingsFragment: Moxy reads the one field from
 * getPresenterFields, takes a presenter from the fragment's createPresenter when it has none for
 * that field, and hands it to bind.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevAntivirusSettingsPresenter

class `DevAntivirusSettingsFragment$$PresentersBinder` : PresenterBinder<DevAntivirusSettingsFragment>() {

    /**
     * Inside this class, PresenterBinder names this inner field, not Moxy's base class.
     */
    inner class PresenterBinder : PresenterField<DevAntivirusSettingsFragment>("presenter", null, DevAntivirusSettingsPresenter::class.java) {
        override fun bind(target: DevAntivirusSettingsFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as DevAntivirusSettingsPresenter
        }

        override fun providePresenter(target: DevAntivirusSettingsFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in DevAntivirusSettingsFragment>> {
        return arrayListOf<PresenterField<in DevAntivirusSettingsFragment>>(PresenterBinder())
    }

}
