/*
 * Lets Moxy fill NotificationsWidget's presenter property, taking the presenter from the widget
 * and storing it back through bind.
 */
package ru.obretec.mobile.ebs.ui.notifications.widget

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.notification.widget.NotificationsWidgetPresenter

class `NotificationsWidget$$PresentersBinder` : moxy.PresenterBinder<NotificationsWidget>() {

    /**
     * The widget has exactly one presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in NotificationsWidget>> =
        arrayListOf<PresenterField<in NotificationsWidget>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<NotificationsWidget>(
        "presenter", null, NotificationsWidgetPresenter::class.java
    ) {
        override fun bind(delegated: NotificationsWidget?, presenter: MvpPresenter<*>?) {
            // The widget must be non-null and the presenter a NotificationsWidgetPresenter,
            // otherwise this line throws.
            delegated!!.presenter = presenter as NotificationsWidgetPresenter
        }

        // The widget hands over the presenter the user component injected.
        override fun providePresenter(delegated: NotificationsWidget?): MvpPresenter<*>? =
            delegated!!.providePresenter()
    }
}
