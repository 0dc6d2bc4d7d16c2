/*
 * Gives the catalogue service detail presenter the same view state as the bank service page.
 */
package ru.obretec.mobile.ebs.presentation.service

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ServiceDetailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `BaseServiceDetailView$$State`()
}
