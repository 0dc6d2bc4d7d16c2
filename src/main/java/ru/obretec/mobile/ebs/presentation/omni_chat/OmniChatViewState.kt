/*
 * Moxy view state for the chat screen: each view method wraps its arguments in a command, lets the
 * AddToEndSingle strategy record it, then forwards the call to every attached view. Commands stay
 * in viewCommands, so a view that attaches later gets them replayed through apply, with only the
 * newest instance of each command type kept. showErrorInfo and hideErrorInfo come from the
 * BaseView contract and follow the same pattern.
 */
package ru.obretec.mobile.ebs.presentation.omni_chat

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `OmniChatView$$State` : MvpViewState<OmniChatView>(), OmniChatView {

    /**
     * beforeApply runs before the hasNotView check so the call is recorded even with no view
     * attached; for example, showLoading(true) issued while detached is replayed when a view
     * attaches.
     */
    override fun showLoading(visible: Boolean) {
        val command = ShowLoadingCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLoading(visible)
        }

        // afterApply is reached only when at least one view took the call directly; with no view
        // the method has already returned.
        viewCommands.afterApply(command)
    }

    override fun showChat(visible: Boolean) {
        val command = ShowChatCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showChat(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun attachChatFragment() {
        val command = OpenChatCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.attachChatFragment()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the flag so a replay restores the last shown state; a newer showLoading replaces this
     * command in the queue.
     */
    inner class ShowLoadingCommand(
        @JvmField val visible: Boolean
    ) : ViewCommand<OmniChatView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(viewImpl: OmniChatView) {
            viewImpl.showLoading(visible)
        }
    }

    inner class ShowChatCommand(
        @JvmField val visible: Boolean
    ) : ViewCommand<OmniChatView>("showChat", AddToEndSingleStrategy::class.java) {
        override fun apply(viewImpl: OmniChatView) {
            viewImpl.showChat(visible)
        }
    }

    /**
     * Carries no data; only the newest instance is kept, so a view that attaches later runs
     * attachChatFragment once on replay.
     */
    inner class OpenChatCommand :
        ViewCommand<OmniChatView>("attachChatFragment", AddToEndSingleStrategy::class.java) {
        override fun apply(viewImpl: OmniChatView) {
            viewImpl.attachChatFragment()
        }
    }

    /**
     * Captures every showErrorInfo argument, including the callbacks, so a replayed error keeps
     * its retry, close, back, dismiss and hidden handlers.
     */
    inner class ShowErrorInfoCommand(
        @JvmField val info: ErrorInfo,
        @JvmField val log: ExceptionLog?,
        @JvmField val retryAction: (() -> Unit)?,
        @JvmField val closeAction: (() -> Unit)?,
        @JvmField val backAction: (() -> Unit)?,
        @JvmField val dismissAction: (() -> Unit)?,
        @JvmField val cancelable: Boolean,
        @JvmField val errorCode: Int,
        @JvmField val onHidden: (() -> Unit)?
    ) : ViewCommand<OmniChatView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OmniChatView) {
            view.showErrorInfo(
                info,
                log,
                retryAction,
                closeAction,
                backAction,
                dismissAction,
                cancelable,
                errorCode,
                onHidden
            )
        }
    }

    override fun showErrorInfo(
        info: ErrorInfo,
        log: ExceptionLog?,
        retryAction: (() -> Unit)?,
        closeAction: (() -> Unit)?,
        backAction: (() -> Unit)?,
        dismissAction: (() -> Unit)?,
        cancelable: Boolean,
        errorCode: Int,
        onHidden: (() -> Unit)?
    ) {
        val command = ShowErrorInfoCommand(
            info,
            log,
            retryAction,
            closeAction,
            backAction,
            dismissAction,
            cancelable,
            errorCode,
            onHidden
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorInfo(
                info,
                log,
                retryAction,
                closeAction,
                backAction,
                dismissAction,
                cancelable,
                errorCode,
                onHidden
            )
        }

        viewCommands.afterApply(command)
    }

    /**
     * Queued after any earlier ShowErrorInfoCommand, so a replay shows and then hides the error in
     * their original order.
     */
    inner class HideErrorInfoCommand :
        ViewCommand<OmniChatView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OmniChatView) {
            view.hideErrorInfo()
        }
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideErrorInfo()
        }

        viewCommands.afterApply(command)
    }
}
