/*
 * Moxy view state for the developer auth screen, built on the same pattern: record the command
 * with beforeApply, stop if no view is attached, otherwise call every view and finish with
 * afterApply. Commands kept in the queue are replayed to views that attach later.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.dev.AuthState
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

open class `DevAuthSettingsView$$State` : MvpViewState<DevAuthSettingsView>(), DevAuthSettingsView {

    /**
     * The action lambdas are captured as given, so replaying the command hands the same callbacks
     * to the newly attached view.
     */
    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        firstAction: (() -> Unit)?,
        secondAction: (() -> Unit)?,
        thirdAction: (() -> Unit)?,
        fourthAction: (() -> Unit)?,
        dismissible: Boolean,
        mode: Int,
        onDismiss: (() -> Unit)?
    ) {
        val command = ShowErrorInfoCommand(
            errorInfo,
            exceptionLog,
            firstAction,
            secondAction,
            thirdAction,
            fourthAction,
            dismissible,
            mode,
            onDismiss
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorInfo(
                errorInfo,
                exceptionLog,
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                dismissible,
                mode,
                onDismiss
            )
        }

        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideErrorInfo()
        }

        viewCommands.afterApply(command)
    }

    /**
     * showMessage uses OneExecutionStateStrategy, so a message queued while detached is shown once
     * on the next attach, then removed and never shown on later attaches.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * initState uses AddToEndSingleStrategy, so only the newest AuthState is kept and is rendered
     * again each time a view attaches.
     */
    override fun initState(authState: AuthState) {
        val command = InitStateCommand(authState)
        viewCommands.beforeApply(command)

        // Returning early skips afterApply, which matters only for one-shot commands: they then
        // stay queued until delivered.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.initState(authState)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the AuthState by reference, and replay passes that same object to the view.
     */
    inner class InitStateCommand(val authState: AuthState) :
        ViewCommand<DevAuthSettingsView>("initState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevAuthSettingsView) {
            view.initState(authState)
        }
    }

    /**
     * The message text is stored already resolved, because the presenter passes a string, not a
     * resource id.
     */
    inner class ShowMessageCommand(val message: String) :
        ViewCommand<DevAuthSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevAuthSettingsView) {
            view.showMessage(message)
        }
    }

    /**
     * Its tag differs from showErrorInfo, so queuing a hide keeps the earlier show, and replay
     * runs both in order.
     */
    inner class HideErrorInfoCommand :
        ViewCommand<DevAuthSettingsView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevAuthSettingsView) {
            view.hideErrorInfo()
        }
    }

    inner class ShowErrorInfoCommand(
        val errorInfo: ErrorInfo,
        val exceptionLog: ExceptionLog?,
        val firstAction: (() -> Unit)?,
        val secondAction: (() -> Unit)?,
        val thirdAction: (() -> Unit)?,
        val fourthAction: (() -> Unit)?,
        val dismissible: Boolean,
        val mode: Int,
        val onDismiss: (() -> Unit)?
        ) : ViewCommand<DevAuthSettingsView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevAuthSettingsView) {
            view.showErrorInfo(
                errorInfo,
                exceptionLog,
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                dismissible,
                mode,
                onDismiss
            )
        }
    }

}
