/*
 * Binds SelfRegBioTakePhotoFragment's single Moxy presenter field. Creation goes through the
 * fragment's providePresenter, and Moxy's resulting instance is written back to target.presenter.
 */
package ru.obretec.mobile.ebs.ui.self_reg

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioTakePhotoPresenter

class `SelfRegBioTakePhotoFragment$$PresentersBinder` : moxy.PresenterBinder<SelfRegBioTakePhotoFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SelfRegBioTakePhotoFragment>> {
        return ArrayList<PresenterField<in SelfRegBioTakePhotoFragment>>(1).apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder :
        PresenterField<SelfRegBioTakePhotoFragment>(
            "presenter", null, SelfRegBioTakePhotoPresenter::class.java
        ) {

        override fun bind(
            target: SelfRegBioTakePhotoFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws if Moxy hands over a presenter of any other class.
            target.presenter = presenter as SelfRegBioTakePhotoPresenter
        }

        override fun providePresenter(target: SelfRegBioTakePhotoFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

    }
}
