/*
 * View for the developer auth screen: it shows a text message and renders an AuthState, with
 * commands defaulting to AddToEndSingleStrategy.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.dev.AuthState
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface DevAuthSettingsView : BaseView {

    fun showMessage(message: String)

    fun initState(authState: AuthState)

}
