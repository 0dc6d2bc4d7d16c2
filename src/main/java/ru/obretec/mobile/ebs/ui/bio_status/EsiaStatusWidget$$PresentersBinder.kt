/*
 * Lets Moxy fill EsiaStatusWidget's presenter property: providePresenter takes the presenter from
 * the widget, and bind writes it back to the widget's field.
 */
package ru.obretec.mobile.ebs.ui.bio_status

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.bio_status.no_esia.EsiaStatusWidgetPresenter

class `EsiaStatusWidget$$PresentersBinder` : moxy.PresenterBinder<EsiaStatusWidget>() {

    /**
     * A single field, named presenter, with no tag.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in EsiaStatusWidget>> =
        arrayListOf<PresenterField<in EsiaStatusWidget>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<EsiaStatusWidget>(
        "presenter", null, EsiaStatusWidgetPresenter::class.java
    ) {
        override fun bind(delegated: EsiaStatusWidget?, presenter: MvpPresenter<*>?) {
            // Both parameters are nullable here, so the widget must be non-null for !! to pass,
            // and the presenter must be an EsiaStatusWidgetPresenter for the cast to pass.
            @Suppress("UNCHECKED_CAST")
            delegated!!.presenter = presenter as EsiaStatusWidgetPresenter
        }

        // The widget hands over the presenter the user component gave it.
        override fun providePresenter(delegated: EsiaStatusWidget?): MvpPresenter<*>? =
            delegated!!.providePresenter()
    }
}
