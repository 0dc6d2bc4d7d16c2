package ru.obretec.mobile.ebs.presentation.dev

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for DevConsentView.
 */
open class `DevConsentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DevConsentView$$State`()
    }
}
