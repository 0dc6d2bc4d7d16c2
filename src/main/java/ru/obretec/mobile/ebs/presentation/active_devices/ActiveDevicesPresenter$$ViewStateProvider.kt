package ru.obretec.mobile.ebs.presentation.active_devices

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for ActiveDevicesView.
 */
open class `ActiveDevicesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ActiveDevicesView$$State`()
}
