/*
 * Lists what the biometry sign-in sheet can be told. Calls are queued under AddToEndSingleStrategy
 * unless marked otherwise, so a recreated view gets the latest of each.
 */
package ru.obretec.mobile.ebs.presentation.bottom_sheet

import androidx.annotation.StringRes
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.model.entity.main.Description
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The sheet asking a user to sign in with an identity provider to see their biometry.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AuthBioBottomSheetView : BaseView {

    fun setTitle(@StringRes resId: Int)

    fun showDescription(description: Description)

    fun showIdpButton(params: AuthIdentityProviderModel)

    fun setAuthClickListener(listener: () -> Unit)

    /**
     * Runs once rather than on each replay, and the empty body lets a view ignore it.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun resetView() {
    }
}
