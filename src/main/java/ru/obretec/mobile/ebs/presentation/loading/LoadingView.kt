/*
 * Commands sent to the loading view run once and are not replayed when the view reattaches.
 */
package ru.obretec.mobile.ebs.presentation.loading

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(OneExecutionStateStrategy::class)
interface LoadingView : BaseView
