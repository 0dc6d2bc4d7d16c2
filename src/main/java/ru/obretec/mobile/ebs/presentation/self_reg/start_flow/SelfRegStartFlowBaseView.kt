package ru.obretec.mobile.ebs.presentation.self_reg.start_flow

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBaseView

/**
 * The start of a self-registration flow: a progress while the user's biometries load.
 */
interface SelfRegStartFlowBaseView : SelfRegBaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProgress()
}
