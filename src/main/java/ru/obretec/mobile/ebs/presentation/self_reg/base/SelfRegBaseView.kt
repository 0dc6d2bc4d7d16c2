package ru.obretec.mobile.ebs.presentation.self_reg.base

import android.content.Intent
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * What every self-registration step shows besides its error placeholder: the question before the
 * user leaves the flow, and the result the flow ends with.
 */
interface SelfRegBaseView : BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSkipAlertDialog(fConfirm: () -> Unit, fCancel: () -> Unit)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSelfRegResultCode(resultCode: Int, data: Intent?)
}
