/*
 * Lists what the lifetime presenter can ask of its screen: only the latest initState is kept and
 * replayed to a view that attaches later, while showMessage reaches only views attached at that
 * moment.
 */
package ru.obretec.mobile.ebs.presentation.dev

import androidx.annotation.StringRes

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.model.entity.dev.LifeTimeState

@StateStrategyType(AddToEndSingleStrategy::class)
interface DevLifetimeView : DevView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun initState(state: LifeTimeState)
    @StateStrategyType(SkipStrategy::class)
    fun showMessage(@StringRes message: Int)
}
