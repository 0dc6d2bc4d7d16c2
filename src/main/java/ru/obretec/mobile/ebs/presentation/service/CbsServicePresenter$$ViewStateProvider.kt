/*
 * Gives the bank service presenter the view state shared with the service detail page.
 */
package ru.obretec.mobile.ebs.presentation.service

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CbsServicePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `BaseServiceDetailView$$State`()
}
