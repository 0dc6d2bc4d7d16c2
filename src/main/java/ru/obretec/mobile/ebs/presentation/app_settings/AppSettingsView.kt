/*
 * One switch for the PIN block; AddToEndSingle keeps its last value for re-attached views.
 */
package ru.obretec.mobile.ebs.presentation.app_settings

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AppSettingsView : MvpView {
    fun setAdditionalSecurityVisible(visible: Boolean)
}
