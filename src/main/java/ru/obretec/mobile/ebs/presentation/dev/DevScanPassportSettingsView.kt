/*
 * Declares what a presenter can push to the passport-scan settings screen: a text message and a
 * PassportScanState, on top of BaseView's calls.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.model.entity.dev.PassportScanState
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface DevScanPassportSettingsView : BaseView {

    fun showMessage(text: String)

    fun setState(state: PassportScanState)
}
