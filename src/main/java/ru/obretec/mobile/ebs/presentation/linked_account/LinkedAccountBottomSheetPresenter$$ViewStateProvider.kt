package ru.obretec.mobile.ebs.presentation.linked_account

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for LinkedAccountBottomSheetView.
 */
open class `LinkedAccountBottomSheetPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LinkedAccountBottomSheetView$$State`()
    }
}
