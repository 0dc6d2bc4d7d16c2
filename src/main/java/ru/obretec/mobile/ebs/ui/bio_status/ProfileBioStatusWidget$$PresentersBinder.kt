/*
 * Lets Moxy fill ProfileBioStatusWidget's presenter property from the presenter the widget
 * provides; getPresenterFields lists that one field.
 */
package ru.obretec.mobile.ebs.ui.bio_status

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.bio_status.ProfileBioStatusPresenter

class `ProfileBioStatusWidget$$PresentersBinder` : moxy.PresenterBinder<ProfileBioStatusWidget>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileBioStatusWidget>> =
        arrayListOf<PresenterField<in ProfileBioStatusWidget>>(PresenterBinder())

    /**
     * The field is keyed by the name presenter with no tag, and ProfileBioStatusPresenter as its
     * type.
     */
    inner class PresenterBinder : PresenterField<ProfileBioStatusWidget>(
        "presenter", null, ProfileBioStatusPresenter::class.java
    ) {
        override fun bind(delegated: ProfileBioStatusWidget?, presenter: MvpPresenter<*>?) {
            // The widget must be non-null and the presenter a ProfileBioStatusPresenter, or this
            // line throws.
            @Suppress("UNCHECKED_CAST")
            delegated!!.presenter = presenter as ProfileBioStatusPresenter
        }

        // The widget hands over the presenter the user component gave it.
        override fun providePresenter(delegated: ProfileBioStatusWidget?): MvpPresenter<*>? =
            delegated!!.providePresenter()
    }
}
