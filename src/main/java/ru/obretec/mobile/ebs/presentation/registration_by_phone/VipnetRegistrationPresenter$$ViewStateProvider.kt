package ru.obretec.mobile.ebs.presentation.registration_by_phone

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for RegistrationByPhoneView.
 */
open class `VipnetRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RegistrationByPhoneView$$State`()
    }
}
