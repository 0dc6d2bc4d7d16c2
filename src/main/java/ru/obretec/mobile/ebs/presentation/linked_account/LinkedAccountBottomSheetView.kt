package ru.obretec.mobile.ebs.presentation.linked_account

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface LinkedAccountBottomSheetView : MvpView {
    // Closing is done once; a re-attached sheet is not closed again.
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
