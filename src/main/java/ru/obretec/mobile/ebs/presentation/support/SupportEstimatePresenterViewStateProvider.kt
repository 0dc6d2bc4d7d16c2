/*
 * Supplies the presenter's view state by creating a new SupportEstimateView state object on each
 * request.
 */
package ru.obretec.mobile.ebs.presentation.support

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SupportEstimatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SupportEstimateView$$State`()
}
