package ru.obretec.mobile.ebs.presentation.bio_status

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for MainBioStatusView.
 */
open class `MainBioStatusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainBioStatusView$$State`()
}
