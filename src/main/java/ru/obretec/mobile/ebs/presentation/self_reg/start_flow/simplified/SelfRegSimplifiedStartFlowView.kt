/*
 * Adds one call to the start flow's view.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.SelfRegStartFlowBaseView

interface SelfRegSimplifiedStartFlowView : SelfRegStartFlowBaseView {

    /**
     * Runs once on an attached view and is then dropped, so it is never replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onStartFlowLoaded()
}
