/*
 * Buffers AuthBottomSheetView calls for its presenter. Each method wraps the call in a command and
 * lets beforeApply place it; if a view is attached, it applies the command to each view and calls
 * afterApply. If not, it returns and the command waits for replay on attach. All four command
 * classes use AddToEndSingleStrategy, so the buffer holds the newest command of each class, in the
 * order they were last issued.
 */
package ru.obretec.mobile.ebs.presentation.auth

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `AuthBottomSheetView$$State` : MvpViewState<AuthBottomSheetView>(), AuthBottomSheetView {

    /**
     * A later provider list replaces the buffered one; replay shows only the newest.
     */
    override fun setItems(providers: List<AuthIdentityProviderModel>) {
        val command = SetItemsCommand(providers)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setItems(providers) }

        viewCommands.afterApply(command)
    }

    /**
     * Kept in the buffer like the rest, so each view attaching later runs navigateBack again on
     * replay.
     */
    override fun navigateBack() {
        val command = NavigateBackCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateBack() }

        viewCommands.afterApply(command)
    }

    /**
     * All arguments, lambdas too, live on in the command; a replayed error keeps the same actions.
     */
    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

        viewCommands.afterApply(command)
    }

    /**
     * Example: hide, show, hide leaves the buffer as show then hide, since the first hide is
     * dropped, so a re-attached sheet ends with no error.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    inner class SetItemsCommand(val providers: List<AuthIdentityProviderModel>) : ViewCommand<AuthBottomSheetView>(
        "setItems",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthBottomSheetView) {
            view.setItems(providers)
        }
    }

    /**
     * Takes no arguments, so every instance is alike and only one is ever buffered.
     */
    inner class NavigateBackCommand : ViewCommand<AuthBottomSheetView>(
        "navigateBack",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthBottomSheetView) {
            view.navigateBack()
        }
    }

    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<AuthBottomSheetView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthBottomSheetView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand : ViewCommand<AuthBottomSheetView>(
        "hideErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthBottomSheetView) {
            view.hideErrorInfo()
        }
    }
}
