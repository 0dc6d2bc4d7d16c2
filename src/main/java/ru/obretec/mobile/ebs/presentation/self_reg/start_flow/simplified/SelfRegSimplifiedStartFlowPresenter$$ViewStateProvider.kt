/*
 * Gives Moxy a new simplified start flow view state on each request.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelfRegSimplifiedStartFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SelfRegSimplifiedStartFlowView$$State`()
}
