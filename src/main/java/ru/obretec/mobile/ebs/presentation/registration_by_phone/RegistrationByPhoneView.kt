/*
 * Declares the phone-registration view as BaseView plus loader commands. Moxy replays these to a
 * reattached view, keeping only the latest call of each command.
 */
package ru.obretec.mobile.ebs.presentation.registration_by_phone

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface RegistrationByPhoneView : BaseView {
    fun showLoader()
    fun hideLoader()
}
