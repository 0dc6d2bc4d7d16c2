package ru.obretec.mobile.ebs.presentation.bottom_sheet.noEsiaGuide

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for NoEsiaBioStatusBottomSheetView.
 */
open class `NoEsiaBioStatusBottomSheetPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `NoEsiaBioStatusBottomSheetView$$State`()
}
