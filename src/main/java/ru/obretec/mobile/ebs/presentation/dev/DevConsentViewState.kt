/*
 * Moxy view state for DevConsentView. It turns each call into a ViewCommand and forwards it to
 * every attached view. Every method runs in the same order: build the command, call beforeApply,
 * stop if no view is attached, call the views, then call afterApply. The showErrorInfo and
 * hideErrorInfo commands use AddToEndSingleStrategy, so they stay queued and are replayed on
 * attach. The message command uses SkipStrategy instead.
 */
package ru.obretec.mobile.ebs.presentation.dev

import androidx.annotation.StringRes

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

// generated view state
class `DevConsentView$$State` : MvpViewState<DevConsentView>(), DevConsentView {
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
        // The command captures all nine arguments, listener lambdas included, so a later replay
        // calls the view with the same callbacks.
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, firstActionListener, secondActionListener, thirdActionListener, fourthActionListener, enableRegReorder, stage, onClose)
        // beforeApply must run before the attached check, so the command is queued even when no
        // view is present.
        viewCommands.beforeApply(command)
        // With no attached view the call ends here, and the queued command is applied through
        // apply when a view attaches.
        if(hasNotView()) return
        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, firstActionListener, secondActionListener, thirdActionListener, fourthActionListener, enableRegReorder, stage, onClose) }
        viewCommands.afterApply(command)
    }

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
    ) : ViewCommand<DevConsentView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        /**
         * Replay entry point: Moxy calls apply for each queued command when a view attaches.
         */
        override fun apply(view: DevConsentView) {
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

    inner class HideErrorInfoCommand constructor(

    ) : ViewCommand<DevConsentView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevConsentView) {
            view.hideErrorInfo()
        }
    }

    override fun showMessage(@StringRes message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // SkipStrategy keeps nothing in the queue, so returning here discards the message. For
        // example, a message sent while the view is detached is never shown.
        if(hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand constructor(
        @param:StringRes
        val message: Int
    ) : ViewCommand<DevConsentView>("showMessage", SkipStrategy::class.java) {
        override fun apply(view: DevConsentView) {
            view.showMessage(message)
        }
    }
}
