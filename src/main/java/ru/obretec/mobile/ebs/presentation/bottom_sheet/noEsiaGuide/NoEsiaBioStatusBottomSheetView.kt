package ru.obretec.mobile.ebs.presentation.bottom_sheet.noEsiaGuide

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The guide for a user signed in without ESIA: how to see and get biometry.
 */
interface NoEsiaBioStatusBottomSheetView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun bindTexts()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
