package ru.obretec.mobile.ebs.presentation.self_reg

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for SelfRegBioTakePhotoView.
 */
open class `SelfRegBioTakePhotoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SelfRegBioTakePhotoView$$State`()
    }
}
