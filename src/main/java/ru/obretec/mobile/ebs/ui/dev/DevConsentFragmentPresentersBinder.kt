/*
 * Ties DevConsentFragment to its one Moxy presenter: providePresenter asks the fragment's
 * createPresenter for it, and bind assigns it to the fragment's presenter property.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevConsentPresenter

class `DevConsentFragment$$PresentersBinder` : PresenterBinder<DevConsentFragment>() {

    /**
     * The arguments are the field's tag, a null presenter id and the class that bind casts to.
     */
    inner class PresenterBinder : PresenterField<DevConsentFragment>("presenter", null, DevConsentPresenter::class.java) {
        override fun bind(target: DevConsentFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as DevConsentPresenter
        }

        override fun providePresenter(target: DevConsentFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in DevConsentFragment>> {
        return arrayListOf<PresenterField<in DevConsentFragment>>(PresenterBinder())
    }

}
