package ru.obretec.mobile.ebs.presentation.dev

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for DevNetworkLogView.
 */
open class `DevNetworkLogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DevNetworkLogView$$State`()
    }
}
