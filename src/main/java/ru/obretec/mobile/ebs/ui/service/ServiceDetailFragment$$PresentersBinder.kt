/*
 * Lets Moxy obtain the service detail fragment's presenter from the fragment's createPresenter.
 * Through bind, it then assigns that presenter to the fragment's presenter property, using the
 * single descriptor that getPresenterFields returns.
 */
package ru.obretec.mobile.ebs.ui.service

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.service.ServiceDetailPresenter

class `ServiceDetailFragment$$PresentersBinder` : moxy.PresenterBinder<ServiceDetailFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ServiceDetailFragment>> =
        arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<ServiceDetailFragment>(
        "presenter", null, ServiceDetailPresenter::class.java
    ) {
        override fun bind(target: ServiceDetailFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for a presenter of another class.
            target.presenter = presenter as ServiceDetailPresenter
        }

        override fun providePresenter(delegated: ServiceDetailFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
