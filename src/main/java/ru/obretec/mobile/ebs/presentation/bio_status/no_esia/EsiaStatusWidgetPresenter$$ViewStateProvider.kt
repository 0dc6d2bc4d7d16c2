package ru.obretec.mobile.ebs.presentation.bio_status.no_esia

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for NoEsiaBioStatusView.
 */
open class `EsiaStatusWidgetPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `NoEsiaBioStatusView$$State`()
}
