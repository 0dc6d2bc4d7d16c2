package ru.obretec.mobile.ebs.presentation.person

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for AgreementOrganizationsView.
 */
open class `AgreementOrganizationsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AgreementOrganizationsView$$State`()
}
