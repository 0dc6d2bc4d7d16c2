/*
 * Tells Moxy how to supply and inject ActiveDevicesFragment's presenter. getPresenterFields
 * returns a single PresenterField with tag "presenter" and a null id. providePresenter calls the
 * fragment's @ProvidePresenter method, which gets the presenter from the user-scoped component,
 * and bind casts it into the lateinit field.
 */
package ru.obretec.mobile.ebs.ui.active_devices

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.active_devices.ActiveDevicesPresenter

class `ActiveDevicesFragment$$PresentersBinder` : moxy.PresenterBinder<ActiveDevicesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ActiveDevicesFragment>> {
        val presenterFields: MutableList<PresenterField<in ActiveDevicesFragment>> = ArrayList(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<ActiveDevicesFragment>(
        "presenter",  // TAG
        null,  // presenter id
        ActiveDevicesPresenter::class.java // Presenter class to provide
    ) {
        override fun bind(
            target: ActiveDevicesFragment,
            presenter: MvpPresenter<*>,
        ) {
            // An instance of any other presenter type would fail here with a ClassCastException.
            target.presenter = presenter as ActiveDevicesPresenter
        }

        override fun providePresenter(
            delegated: ActiveDevicesFragment,
        ): MvpPresenter<*> = delegated.providePresenter()
    }
}
