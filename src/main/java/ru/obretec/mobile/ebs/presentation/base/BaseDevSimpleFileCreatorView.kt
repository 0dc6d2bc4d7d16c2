package ru.obretec.mobile.ebs.presentation.base

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * A dev screen that writes a file to a document the user picks: the write's progress messages,
 * each shown once.
 */
interface BaseDevSimpleFileCreatorView : BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCreatingFileStartedMessage()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCreatingFileFinishedMessage()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCreatingFileErrorMessage()
}
