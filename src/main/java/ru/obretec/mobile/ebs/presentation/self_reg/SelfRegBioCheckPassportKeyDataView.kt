/*
 * Moxy view contract for a self-registration step that adds nothing to SelfRegBaseView except the
 * AddToEndSingle replay strategy.
 */
package ru.obretec.mobile.ebs.presentation.self_reg

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBaseView

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SelfRegBioCheckPassportKeyDataView : SelfRegBaseView
