/*
 * Lists the commands the dev user-info screen accepts, and by default Moxy keeps each of them
 * under AddToEndSingleStrategy, so a reattached view gets the latest call of each replayed.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.dev.UserInfoState
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface DevUserInfoSettingsView : BaseView {

    fun updatePersonFields(visible: Boolean)

    fun updateRegistrationStatusFields(visible: Boolean)

    fun initState(state: UserInfoState)

    /**
     * Skipped, not stored, so a message reaches only views attached at that moment and is not
     * shown again after the view is recreated.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showMessage(message: String)
}
