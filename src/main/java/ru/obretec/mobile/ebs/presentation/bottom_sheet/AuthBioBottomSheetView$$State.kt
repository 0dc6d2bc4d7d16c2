/*
 * Sits between a presenter and its AuthBioBottomSheetView instances under Moxy. Each method wraps
 * its arguments in a command, queues it, runs it on every attached view and then lets the queue
 * finish it. The queue keeps the newest command of each AddToEndSingle kind, and keeps a reset
 * only until it has run. It replays what it holds to any view that attaches later, so a recreated
 * sheet gets back its title, texts, button and listener.
 */
package ru.obretec.mobile.ebs.presentation.bottom_sheet

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.main.Description

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `AuthBioBottomSheetView$$State` : MvpViewState<AuthBioBottomSheetView>(), AuthBioBottomSheetView {

    /**
     * Each method here takes the same four steps. Under AddToEndSingleStrategy, beforeApply drops
     * a queued SetTitleCommand and appends this one, so the queue holds one title at most: calling
     * with A and then B leaves only B to replay.
     */
    override fun setTitle(resId: Int) {
        val command = SetTitleCommand(resId)
        viewCommands.beforeApply(command)

        // With no view attached the method returns here and skips afterApply. The command stays
        // queued and runs when a view attaches.
        if (hasNotView()) return

        views.forEach { it.setTitle(resId) }

        // AddToEndSingleStrategy leaves the command queued after it has run, so later views get it
        // as well.
        viewCommands.afterApply(command)
    }

    override fun showDescription(description: Description) {
        val command = ShowDescriptionCommand(description)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showDescription(description) }

        viewCommands.afterApply(command)
    }

    override fun showIdpButton(params: AuthIdentityProviderModel) {
        val command = ShowIdpButtonCommand(params)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showIdpButton(params) }

        viewCommands.afterApply(command)
    }

    /**
     * The lambda itself is kept in the queued command, so a view attached later gets the same
     * click action.
     */
    override fun setAuthClickListener(listener: () -> Unit) {
        val command = SetAuthClickListenerCommand(listener)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setAuthClickListener(listener) }

        viewCommands.afterApply(command)
    }

    /**
     * resetView runs under OneExecutionStateStrategy: beforeApply appends it, and afterApply
     * removes it once the views have run it, so it is never replayed after that.
     */
    override fun resetView() {
        val command = ResetViewCommand()
        viewCommands.beforeApply(command)

        // A reset sent with no view attached is not removed yet, so it runs once on the next
        // attach.
        if (hasNotView()) return

        views.forEach { it.resetView() }

        viewCommands.afterApply(command)
    }

    /**
     * Both error methods come from BaseView. Show and hide are different command classes, so each
     * can stay queued: show, hide, show leaves hide then show in the queue, and a new view ends
     * with the error shown.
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

    inner class SetTitleCommand(val resId: Int) : ViewCommand<AuthBioBottomSheetView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthBioBottomSheetView) {
            view.setTitle(resId)
        }
    }

    inner class ShowDescriptionCommand(val description: Description) : ViewCommand<AuthBioBottomSheetView>("showDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthBioBottomSheetView) {
            view.showDescription(description)
        }
    }

    inner class ShowIdpButtonCommand(val params: AuthIdentityProviderModel) : ViewCommand<AuthBioBottomSheetView>("showIdpButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthBioBottomSheetView) {
            view.showIdpButton(params)
        }
    }

    inner class SetAuthClickListenerCommand(val listener: () -> Unit) : ViewCommand<AuthBioBottomSheetView>("setAuthClickListener", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthBioBottomSheetView) {
            view.setAuthClickListener(listener)
        }
    }

    inner class ResetViewCommand() : ViewCommand<AuthBioBottomSheetView>("resetView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthBioBottomSheetView) {
            view.resetView()
        }
    }

    /**
     * Keeps all nine error arguments, lambdas included, so a replayed error still has its retry
     * and other actions.
     */
    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<AuthBioBottomSheetView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthBioBottomSheetView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand() : ViewCommand<AuthBioBottomSheetView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthBioBottomSheetView) {
            view.hideErrorInfo()
        }
    }
}
