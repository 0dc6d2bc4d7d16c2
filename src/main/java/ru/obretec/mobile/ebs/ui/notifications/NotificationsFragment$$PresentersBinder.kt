/*
 * Tells the Moxy library how to fill the fragment's presenter field: the field is named
 * "presenter" and has no tag, its instance comes from the fragment's createPresenter, and bind
 * casts that instance and assigns it.
 */
package ru.obretec.mobile.ebs.ui.notifications

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.obretec.mobile.ebs.presentation.notification.NotificationsPresenter

class `NotificationsFragment$$PresentersBinder` : moxy.PresenterBinder<NotificationsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in NotificationsFragment>> = mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<NotificationsFragment>(
        "presenter",
        null,
        NotificationsPresenter::class.java
    ) {

        override fun bind(target: NotificationsFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the delegate passes a presenter of any other type.
            target.presenter = presenter as NotificationsPresenter
        }

        override fun providePresenter(delegateTag: NotificationsFragment): MvpPresenter<*> =
            delegateTag.createPresenter()
    }
}
