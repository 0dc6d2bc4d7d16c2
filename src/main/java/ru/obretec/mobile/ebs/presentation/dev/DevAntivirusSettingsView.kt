/*
 * Declares the two calls a presenter makes on the DevAntivirusSettings view, with
 * AddToEndSingleStrategy as the default strategy for each.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.dev.AntivirusState
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface DevAntivirusSettingsView: BaseView {

    fun initState(state: AntivirusState)

    fun showMessage(message: String)

}
