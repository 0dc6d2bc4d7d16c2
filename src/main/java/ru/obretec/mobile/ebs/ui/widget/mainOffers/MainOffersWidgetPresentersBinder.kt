/*
 * Tells Moxy that MainOffersWidget has one presenter field. Moxy gets the instance through the
 * widget's providePresenter, which returns the injected presenter, and writes the presenter it
 * keeps back into the field through bind.
 */
package ru.obretec.mobile.ebs.ui.widget.mainOffers

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.mainOffers.MainOffersPresenter

class `MainOffersWidget$$PresentersBinder` : moxy.PresenterBinder<MainOffersWidget>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MainOffersWidget>> {
        return arrayListOf<PresenterField<in MainOffersWidget>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<MainOffersWidget>(
        "presenter", null, MainOffersPresenter::class.java
    ) {
        override fun bind(delegated: MainOffersWidget?, presenter: MvpPresenter<*>?) {
            // A null widget, or a presenter of another type, throws here.
            delegated!!.presenter = presenter as MainOffersPresenter
        }

        override fun providePresenter(delegated: MainOffersWidget?): MvpPresenter<*>? {
            return delegated!!.providePresenter()
        }
    }
}
