/*
 * Moxy view state for DevErrorView, which adds no methods of its own. It only records and forwards
 * the show-error and hide-error commands. Each call queues its command with beforeApply, returns
 * early when no view is attached, otherwise calls every attached view, and finishes with
 * afterApply. Both commands use AddToEndSingleStrategy, so repeated showErrorInfo calls leave a
 * single queued command holding the newest arguments.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `DevErrorView$$State` : MvpViewState<DevErrorView>(), DevErrorView {
    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        firstActionListener: (() -> Unit)?,
        secondActionListener: (() -> Unit)?,
        thirdActionListener: (() -> Unit)?,
        fourthActionListener: (() -> Unit)?,
        enableRegReorder: Boolean,
        stage: Int,
        onClose: (() -> Unit)?
    ) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, firstActionListener, secondActionListener, thirdActionListener, fourthActionListener, enableRegReorder, stage, onClose)
        viewCommands.beforeApply(command)
        // Returning early leaves the command queued, and Moxy replays it through apply when a view
        // attaches.
        if(hasNotView()) return
        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, firstActionListener, secondActionListener, thirdActionListener, fourthActionListener, enableRegReorder, stage, onClose) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments unchanged, listeners included, so a replay repeats the original call
     * exactly.
     */
    inner class ShowErrorInfoCommand constructor(
        val errorInfo: ErrorInfo,
        val exceptionLog: ExceptionLog?,
        val firstActionListener: (() -> Unit)?,
        val secondActionListener: (() -> Unit)?,
        val thirdActionListener: (() -> Unit)?,
        val fourthActionListener: (() -> Unit)?,
        val enableRegReorder: Boolean,
        val stage: Int,
        val onClose: (() -> Unit)?
    ) : ViewCommand<DevErrorView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevErrorView) {
            view.showErrorInfo(errorInfo, exceptionLog, firstActionListener, secondActionListener, thirdActionListener, fourthActionListener, enableRegReorder, stage, onClose)
        }
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.hideErrorInfo() }
        viewCommands.afterApply(command)
    }

    /**
     * Takes no arguments. The strategy keeps at most one queued hide command, so hiding twice
     * while detached replays a single hide.
     */
    inner class HideErrorInfoCommand constructor(

    ) : ViewCommand<DevErrorView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevErrorView) {
            view.hideErrorInfo()
        }
    }
}
