/*
 * Declares the auth sheet view's commands: showing the provider list and closing itself.
 */
package ru.obretec.mobile.ebs.presentation.auth

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * With AddToEndSingle, Moxy replays only the latest call of each command to a reattached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AuthBottomSheetView: BaseView {
    fun setItems(providers: List<AuthIdentityProviderModel>)
    fun navigateBack()
}
