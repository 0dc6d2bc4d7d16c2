/*
 * Lets Moxy obtain the service list fragment's presenter from the fragment's createPresenter. The
 * one descriptor that getPresenterFields returns then stores the presenter in the fragment's
 * presenter property through bind.
 */
package ru.obretec.mobile.ebs.ui.service_list

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.service_list.ServiceListPresenter

class `ServiceListFragment$$PresentersBinder` : moxy.PresenterBinder<ServiceListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ServiceListFragment>> =
        arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<ServiceListFragment>(
        "presenter", null, ServiceListPresenter::class.java
    ) {
        override fun bind(target: ServiceListFragment, presenter: MvpPresenter<*>) {
            // The cast throws for a presenter of any other class.
            target.presenter = presenter as ServiceListPresenter
        }

        override fun providePresenter(delegated: ServiceListFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
