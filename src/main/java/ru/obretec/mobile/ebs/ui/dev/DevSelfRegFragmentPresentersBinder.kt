/*
 * Connects DevSelfRegFragment's presenter property to Moxy. getPresenterFields reports one field
 * named "presenter" with a null tag and type DevSelfRegPresenter; providePresenter builds it
 * through the fragment's createPresenter, and bind stores it in the lateinit field.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevSelfRegPresenter

class `DevSelfRegFragment$$PresentersBinder` : PresenterBinder<DevSelfRegFragment>() {

    inner class PresenterBinder : PresenterField<DevSelfRegFragment>("presenter", null, DevSelfRegPresenter::class.java) {
        override fun bind(target: DevSelfRegFragment, presenter: MvpPresenter<*>?) {
            // The cast relies on Moxy passing the presenter from providePresenter; null or another
            // type would throw.
            target.presenter = presenter as DevSelfRegPresenter
        }

        override fun providePresenter(target: DevSelfRegFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in DevSelfRegFragment>> {
        return arrayListOf<PresenterField<in DevSelfRegFragment>>(PresenterBinder())
    }

}
