/*
 * Serves Moxy the one presenter field of DevErrorFragment, whose providePresenter delegates to the
 * fragment's createPresenter and whose bind stores the result on the fragment.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevErrorPresenter

class `DevErrorFragment$$PresentersBinder` : PresenterBinder<DevErrorFragment>() {

    inner class PresenterBinder : PresenterField<DevErrorFragment>("presenter", null, DevErrorPresenter::class.java) {
        override fun bind(target: DevErrorFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as DevErrorPresenter
        }

        override fun providePresenter(target: DevErrorFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in DevErrorFragment>> {
        // Each call builds a new list holding a new field object, so nothing is kept between
        // calls.
        return arrayListOf<PresenterField<in DevErrorFragment>>(PresenterBinder())
    }

}
