/*
 * Tells Moxy how to fill AppSettingsFragment's presenter field. It declares one field named
 * "presenter" with a null tag, which asks the fragment's own factory for the instance.
 */
package ru.obretec.mobile.ebs.ui.app_settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.app_settings.AppSettingsPresenter

class `AppSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<AppSettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AppSettingsFragment>> {
        return listOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<AppSettingsFragment>(
        "presenter",
        null,
        AppSettingsPresenter::class.java
    ) {

        override fun bind(target: AppSettingsFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes back the presenter that providePresenter built.
            target.presenter = presenter as AppSettingsPresenter
        }

        override fun providePresenter(target: AppSettingsFragment): MvpPresenter<*> =
            target.providePresenter()
    }
}
