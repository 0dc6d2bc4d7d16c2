/*
 * Declares the support rating screen's one extra command, a loading indicator, which is replayed
 * with only its latest value.
 */
package ru.obretec.mobile.ebs.presentation.support

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface SupportEstimateView : BaseView {
    fun showLoading(isLoading: Boolean)
}
