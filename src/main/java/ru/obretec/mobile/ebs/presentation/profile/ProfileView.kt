package ru.obretec.mobile.ebs.presentation.profile

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The profile: the account and biometry widgets, two menu items and the exit.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileView : BaseView {

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "progress")
    fun showProgress()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "progress")
    fun hideProgress()

    fun setContentVisible(isVisible: Boolean)
}
