/*
 * Lets Moxy bind WelcomePinCodeFragment's presenter. A single untagged entry named "presenter"
 * creates the presenter through the fragment's providePresenter and assigns the stored instance
 * back to the field after casting it to WelcomePinCodePresenter. A presenter of the wrong type
 * would fail that cast with ClassCastException.
 */
package ru.obretec.mobile.ebs.ui.pin

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.obretec.mobile.ebs.presentation.pin.WelcomePinCodePresenter

class `WelcomePinCodeFragment$$PresentersBinder` : PresenterBinder<WelcomePinCodeFragment>() {
    override fun getPresenterFields(): List<PresenterField<in WelcomePinCodeFragment>> {
        val presenters = ArrayList<PresenterField<in WelcomePinCodeFragment>>(1)

        val presenterField = object :
            PresenterField<WelcomePinCodeFragment>("presenter", null, WelcomePinCodePresenter::class.java) {
            override fun bind(target: WelcomePinCodeFragment, presenter: MvpPresenter<*>) {
                target.presenter = presenter as WelcomePinCodePresenter
            }

            override fun providePresenter(target: WelcomePinCodeFragment): MvpPresenter<*> {
                return target.providePresenter()
            }
        }

        presenters.add(presenterField)
        return presenters
    }
}
