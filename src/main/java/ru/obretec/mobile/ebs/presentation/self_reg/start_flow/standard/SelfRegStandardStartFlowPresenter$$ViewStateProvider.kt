/*
 * Supplies Moxy with the command-queueing view state used by the standard start flow presenter.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelfRegStandardStartFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SelfRegStandardStartFlowView$$State`()
}
