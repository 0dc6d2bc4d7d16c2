package ru.obretec.mobile.ebs.presentation.auth

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The sign-in screen: the default provider's button and the way to the other providers.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AuthView : BaseView {
    fun showIdentityProvider(params: AuthIdentityProviderModel)
    fun setIdpChoiceVisible(visible: Boolean)
}
