package ru.obretec.mobile.ebs.presentation.bottom_sheet

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for BioStatusBottomSheetView.
 */
open class `BioStatusBottomSheetPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BioStatusBottomSheetView$$State`()
}
