/*
 * Lets Moxy create the CBS service fragment's presenter through the fragment's createPresenter and
 * then store it in the fragment's presenter property. getPresenterFields lists the one descriptor
 * that does both.
 */
package ru.obretec.mobile.ebs.ui.service

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.service.CbsServicePresenter

class `CbsServiceFragment$$PresentersBinder` : moxy.PresenterBinder<CbsServiceFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CbsServiceFragment>> =
        arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<CbsServiceFragment>(
        "presenter", null, CbsServicePresenter::class.java
    ) {
        override fun bind(target: CbsServiceFragment, presenter: MvpPresenter<*>) {
            // Any presenter not of this class makes the cast throw.
            target.presenter = presenter as CbsServicePresenter
        }

        override fun providePresenter(delegated: CbsServiceFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
