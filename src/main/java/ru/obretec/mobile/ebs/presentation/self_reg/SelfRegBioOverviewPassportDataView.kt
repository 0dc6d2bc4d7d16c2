/*
 * Moxy view contract for another self-registration step; it only applies AddToEndSingleStrategy to
 * the SelfRegBaseView methods.
 */
package ru.obretec.mobile.ebs.presentation.self_reg

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBaseView

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SelfRegBioOverviewPassportDataView : SelfRegBaseView
