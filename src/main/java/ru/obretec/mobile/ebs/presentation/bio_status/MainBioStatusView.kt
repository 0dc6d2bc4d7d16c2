package ru.obretec.mobile.ebs.presentation.bio_status

import androidx.annotation.StringRes
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The main screen's widget: one line for the user's biometry as a whole.
 */
interface MainBioStatusView : BaseBioStatusView {

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "statusTitle")
    fun setStatusText(@StringRes titleRes: Int?, showBiometryTitle: Boolean)
}
