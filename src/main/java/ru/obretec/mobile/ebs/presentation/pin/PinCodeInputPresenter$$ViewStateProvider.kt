package ru.obretec.mobile.ebs.presentation.pin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for PinCodeInputView.
 */
open class `PinCodeInputPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PinCodeInputView$$State`()
    }
}
