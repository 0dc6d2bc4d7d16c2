/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields lists one field, named
 * "presenter" and with a null tag. That field gets its presenter from the fragment's
 * createPresenter and writes it back into the fragment's presenter property.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevUserInfoSettingsPresenter

class `DevUserInfoSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<DevUserInfoSettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DevUserInfoSettingsFragment>> =
        mutableListOf<PresenterField<in DevUserInfoSettingsFragment>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<DevUserInfoSettingsFragment>(
        "presenter",
        null,
        DevUserInfoSettingsPresenter::class.java
    ) {
        override fun providePresenter(delegateAsFragment: DevUserInfoSettingsFragment): MvpPresenter<*> =
            delegateAsFragment.createPresenter()

        override fun bind(
            target: DevUserInfoSettingsFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast fails with ClassCastException if Moxy hands over a presenter of another
            // type.
            target.presenter = presenter as DevUserInfoSettingsPresenter
        }
    }
}
