package ru.obretec.mobile.ebs.presentation.loading

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for LoadingView.
 */
open class `LoadingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoadingView$$State`()
    }
}
