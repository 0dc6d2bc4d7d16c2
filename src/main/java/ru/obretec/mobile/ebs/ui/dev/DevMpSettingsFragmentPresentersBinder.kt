/*
 * Gives Moxy the one presenter of DevMpSettingsFragment, built by the fragment's createPresenter
 * and stored on it by bind.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevMpSettingsPresenter

/**
 * The base class is written in full as moxy.PresenterBinder, while the bare name PresenterBinder
 * in this class means the inner field below.
 */
class `DevMpSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<DevMpSettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DevMpSettingsFragment>> =
        mutableListOf<PresenterField<in DevMpSettingsFragment>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<DevMpSettingsFragment>(
        "presenter",
        null,
        DevMpSettingsPresenter::class.java
    ) {
        override fun providePresenter(delegateAsFragment: DevMpSettingsFragment): MvpPresenter<*> =
            delegateAsFragment.createPresenter()

        override fun bind(
            target: DevMpSettingsFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as DevMpSettingsPresenter
        }
    }
}
