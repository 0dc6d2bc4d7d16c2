package ru.obretec.mobile.ebs.presentation.antivirus

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for AntivirusView.
 */
open class `AntivirusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AntivirusView$$State`()
    }
}
