/*
 * Lets Moxy fill MainBioStatusWidget's presenter property: providePresenter asks the widget for
 * its presenter, and bind stores it in the widget.
 */
package ru.obretec.mobile.ebs.ui.bio_status

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.bio_status.MainBioStatusPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.MainBioStatusView

class `MainBioStatusWidget$$PresentersBinder` : moxy.PresenterBinder<MainBioStatusWidget>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MainBioStatusWidget>> =
        arrayListOf<PresenterField<in MainBioStatusWidget>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<MainBioStatusWidget>(
        "presenter", null, MainBioStatusPresenter::class.java
    ) {
        override fun bind(delegated: MainBioStatusWidget?, presenter: MvpPresenter<*>?) {
            // At runtime the cast checks only MainBioStatusPresenter and not its MainBioStatusView
            // type argument, hence the suppressed unchecked warning; the widget passed in must be
            // non-null.
            @Suppress("UNCHECKED_CAST")
            delegated!!.presenter = presenter as MainBioStatusPresenter<MainBioStatusView>
        }

        // The widget hands over the presenter the user component gave it.
        override fun providePresenter(delegated: MainBioStatusWidget?): MvpPresenter<*>? =
            delegated!!.providePresenter()
    }
}
