/*
 * Connects DevSkziSettingsFragment to Moxy with a single presenter field: the presenter is made by
 * the fragment's createPresenter and set on it through bind.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevSkziSettingsPresenter

class `DevSkziSettingsFragment$$PresentersBinder` : PresenterBinder<DevSkziSettingsFragment>() {

    /**
     * The class given here, DevSkziSettingsPresenter, is the same one bind casts to, so the two
     * must change together.
     */
    inner class PresenterBinder : PresenterField<DevSkziSettingsFragment>("presenter", null, DevSkziSettingsPresenter::class.java) {
        override fun bind(target: DevSkziSettingsFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as DevSkziSettingsPresenter
        }

        override fun providePresenter(target: DevSkziSettingsFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in DevSkziSettingsFragment>> {
        return arrayListOf<PresenterField<in DevSkziSettingsFragment>>(PresenterBinder())
    }

}
