package ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for SelfRegPhotoRequirementsView.
 */
open class `SelfRegPhotoRequirementsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SelfRegPhotoRequirementsView$$State`()
    }
}
