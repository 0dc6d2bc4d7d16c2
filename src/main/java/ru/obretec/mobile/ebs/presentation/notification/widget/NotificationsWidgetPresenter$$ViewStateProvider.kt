package ru.obretec.mobile.ebs.presentation.notification.widget

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for NotificationsWidgetView.
 */
open class `NotificationsWidgetPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `NotificationsWidgetView$$State`()
}
