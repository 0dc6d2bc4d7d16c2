package ru.obretec.mobile.ebs.presentation.bottom_sheet

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for AuthBioBottomSheetView.
 */
open class `AuthBioBottomSheetPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AuthBioBottomSheetView$$State`()
}
