/*
 * Buffers every AuthView call made by the auth presenters, so a view that attaches later, or
 * attaches again after being recreated, still receives what it missed. Each of the four methods
 * wraps its arguments in a command and gives it to the command queue. It then delivers the call to
 * every attached view and reports the delivery to the queue. Each inner command class can replay
 * its one call on any view. Every command uses AddToEndSingleStrategy and takes the method name as
 * its tag. Both auth presenters' providers build this same state.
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
class `AuthView$$State` : MvpViewState<AuthView>(), AuthView {

    override fun showIdentityProvider(params: AuthIdentityProviderModel) {
        val command = ShowIdentityProviderCommand(params)
        // The command is queued first, even when no view is attached, so a view that attaches
        // afterwards still gets the provider's button.
        viewCommands.beforeApply(command)

        // With no view attached, the call ends here; the queued command delivers it later, when a
        // view attaches.
        if (hasNotView()) return

        views.forEach { it.showIdentityProvider(params) }

        // Reached only after every attached view has been updated; the strategy gets its
        // after-delivery step here.
        viewCommands.afterApply(command)
    }

    override fun setIdpChoiceVisible(visible: Boolean) {
        val command = SetIdpChoiceVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setIdpChoiceVisible(visible) }

        viewCommands.afterApply(command)
    }

    /**
     * All nine arguments, lambdas included, are stored in the command, so a view that attaches
     * later gets the same retry, exit, home, redirect and close actions.
     */
    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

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

    inner class ShowIdentityProviderCommand(val params: AuthIdentityProviderModel) : ViewCommand<AuthView>(
        "showIdentityProvider",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * This is the replay path: the queue calls it on a view that attaches later, passing the
         * params captured at the original call.
         */
        override fun apply(view: AuthView) {
            view.showIdentityProvider(params)
        }
    }

    inner class SetIdpChoiceVisibleCommand(val visible: Boolean) : ViewCommand<AuthView>(
        "setIdpChoiceVisible",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthView) {
            view.setIdpChoiceVisible(visible)
        }
    }

    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<AuthView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    /**
     * Takes no arguments, so every recorded hide is identical to the others.
     */
    inner class HideErrorInfoCommand : ViewCommand<AuthView>(
        "hideErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthView) {
            view.hideErrorInfo()
        }
    }
}
