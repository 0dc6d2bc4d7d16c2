/*
 * Lets Moxy fill UpgradeBioStatusWidget's presenter property: the presenter comes from the widget
 * through providePresenter and goes back into it through bind.
 */
package ru.obretec.mobile.ebs.ui.bio_status

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.bio_status.UpgradeBioStatusPresenter

class `UpgradeBioStatusWidget$$PresentersBinder` : moxy.PresenterBinder<UpgradeBioStatusWidget>() {

    /**
     * One field only, so the widget gets exactly one presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in UpgradeBioStatusWidget>> =
        arrayListOf<PresenterField<in UpgradeBioStatusWidget>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<UpgradeBioStatusWidget>(
        "presenter", null, UpgradeBioStatusPresenter::class.java
    ) {
        override fun bind(delegated: UpgradeBioStatusWidget?, presenter: MvpPresenter<*>?) {
            // Requires a non-null widget and an UpgradeBioStatusPresenter; anything else throws
            // here.
            @Suppress("UNCHECKED_CAST")
            delegated!!.presenter = presenter as UpgradeBioStatusPresenter
        }

        // The widget hands over the presenter the user component gave it.
        override fun providePresenter(delegated: UpgradeBioStatusWidget?): MvpPresenter<*>? =
            delegated!!.providePresenter()
    }
}
