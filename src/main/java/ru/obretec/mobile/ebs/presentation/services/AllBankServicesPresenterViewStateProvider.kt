/*
 * Gives Moxy a new AllBankServicesView$$State instance on each getViewState call for this
 * presenter.
 */
package ru.obretec.mobile.ebs.presentation.services

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AllBankServicesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AllBankServicesView$$State`()
    }
}
