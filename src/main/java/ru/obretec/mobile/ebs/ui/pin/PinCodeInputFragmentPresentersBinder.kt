/*
 * Tells Moxy how to fill PinCodeInputFragment's presenter field. It holds a single untagged
 * PresenterField named "presenter" that creates the presenter through the fragment's
 * providePresenter and writes the stored instance back into the field. A presenter of another type
 * would fail that cast with ClassCastException.
 */
package ru.obretec.mobile.ebs.ui.pin

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.obretec.mobile.ebs.presentation.pin.PinCodeInputPresenter

class `PinCodeInputFragment$$PresentersBinder` : PresenterBinder<PinCodeInputFragment>() {
    override fun getPresenterFields(): List<PresenterField<in PinCodeInputFragment>> {
        val presenters = ArrayList<PresenterField<in PinCodeInputFragment>>(1)

        val presenterField = object :
            PresenterField<PinCodeInputFragment>("presenter", null, PinCodeInputPresenter::class.java) {
            override fun bind(target: PinCodeInputFragment, presenter: MvpPresenter<*>) {
                target.presenter = presenter as PinCodeInputPresenter
            }

            override fun providePresenter(target: PinCodeInputFragment): MvpPresenter<*> {
                return target.providePresenter()
            }
        }

        presenters.add(presenterField)
        return presenters
    }
}
