/*
 * Lets Moxy create the photo requirements fragment's presenter and put it into the fragment. Moxy
 * takes the one field descriptor that getPresenterFields lists and asks providePresenter for a new
 * instance, which comes from the fragment's own createPresenter. It then passes that instance to
 * bind, which stores it in the fragment's presenter property.
 */
package ru.obretec.mobile.ebs.ui.self_reg.photo_requirements

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements.SelfRegPhotoRequirementsPresenter

/**
 * Moxy binder for the fragment's single presenter field.
 */
class `SelfRegPhotoRequirementsFragment$$PresentersBinder` : moxy.PresenterBinder<SelfRegPhotoRequirementsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SelfRegPhotoRequirementsFragment>> {
        return ArrayList<PresenterField<in SelfRegPhotoRequirementsFragment>>(1).apply {
            add(PresenterBinder())
        }
    }

    /**
     * Describes the field tagged "presenter" with a null id, and the presenter class it expects.
     */
    inner class PresenterBinder :
        PresenterField<SelfRegPhotoRequirementsFragment>("presenter", null, SelfRegPhotoRequirementsPresenter::class.java) {

        override fun bind(target: SelfRegPhotoRequirementsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any other presenter type.
            target.presenter = presenter as SelfRegPhotoRequirementsPresenter
        }

        override fun providePresenter(target: SelfRegPhotoRequirementsFragment): MvpPresenter<*> = target.createPresenter()
    }
}
