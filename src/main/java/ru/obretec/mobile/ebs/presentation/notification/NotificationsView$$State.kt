/*
 * Buffers the two calls NotificationsView takes from BaseView: showing an error page with its
 * optional actions, and hiding it. Their tags differ, so both can be buffered at once, and a
 * reattached screen replays them in the order of their last calls. A show followed by a hide
 * leaves the error hidden, and a later show puts showErrorInfo last again.
 */
package ru.obretec.mobile.ebs.presentation.notification

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `NotificationsView$$State` : MvpViewState<NotificationsView>(), NotificationsView {

    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        // The command keeps the action lambdas, so a replay hands the new view the same retry,
        // exit, home, redirect and close actions.
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays buffered for the next attach.
        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    /**
     * A newer showErrorInfo replaces this one, so only the last error is replayed.
     */
    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<NotificationsView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand() : ViewCommand<NotificationsView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsView) {
            view.hideErrorInfo()
        }
    }
}
