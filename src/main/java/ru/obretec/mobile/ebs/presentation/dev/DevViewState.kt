/*
 * Moxy view state for DevView, and it covers only the two error commands inherited from BaseView.
 * Each override builds a command, registers it with viewCommands.beforeApply, and returns early
 * when no view is attached. Otherwise it forwards the call to every attached view and then calls
 * afterApply. Both commands use AddToEndSingleStrategy, so the latest of each is replayed to views
 * that attach later.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `DevView$$State` : MvpViewState<DevView>(), DevView {
    /**
     * Here the fourth and ninth parameters are named helpAction and closeAuth, while the other
     * view state names them homeAction and hideCancelAuth. They are bound by position, so keep the
     * order identical in the command and the view call.
     */
    override fun showErrorInfo(
        info: ErrorInfo, log: ExceptionLog?, retryAction: (() -> Unit)?, helpAction: (() -> Unit)?,
        backAction: (() -> Unit)?, logoutAction: (() -> Unit)?, hideBackButton: Boolean,
        titleError: Int, closeAuth: (() -> Unit)?,
    ) {
        val command = ShowErrorInfoCommand(
            info, log, retryAction, helpAction, backAction, logoutAction, hideBackButton, titleError, closeAuth
        )
        // Queued before the view check, so an error raised while no view is attached still appears
        // once a view attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorInfo(
                info, log, retryAction, helpAction, backAction, logoutAction, hideBackButton, titleError, closeAuth
            )
        }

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
     * Stores the arguments so apply can repeat the same showErrorInfo call during replay, with
     * "showErrorInfo" as the command tag.
     */
    inner class ShowErrorInfoCommand(
        val info: ErrorInfo,
        val log: ExceptionLog?,
        val retryAction: (() -> Unit)?,
        val helpAction: (() -> Unit)?,
        val backAction: (() -> Unit)?,
        val logoutAction: (() -> Unit)?,
        val hideBackButton: Boolean,
        val titleError: Int,
        val closeAuth: (() -> Unit)?,
    ) : ViewCommand<DevView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevView) {
            view.showErrorInfo(
                info, log, retryAction, helpAction,
                backAction, logoutAction, hideBackButton, titleError, closeAuth
            )
        }
    }

    inner class HideErrorInfoCommand : ViewCommand<DevView>(
        "hideErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevView) {
            view.hideErrorInfo()
        }
    }
}
