package ru.obretec.mobile.ebs.presentation.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for MainActivityView.
 */
open class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainActivityView$$State`()
    }
}
