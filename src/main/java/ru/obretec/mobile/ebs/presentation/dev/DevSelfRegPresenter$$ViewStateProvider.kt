package ru.obretec.mobile.ebs.presentation.dev

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for DevSelfRegView.
 */
open class `DevSelfRegPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DevSelfRegView$$State`()
    }
}
