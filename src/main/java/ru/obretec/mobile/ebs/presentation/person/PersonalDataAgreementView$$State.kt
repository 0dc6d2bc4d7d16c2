/*
 * Buffers the agreement view's commands, so the presenter can call them whether or not a view is
 * attached. Each method wraps its arguments in a command and lets the queue's strategy place it.
 * It returns early when no view is attached, and the queue replays the kept commands when one
 * attaches. Every command here uses AddToEndSingleStrategy, so the queue keeps only the newest
 * command of each class.
 */
package ru.obretec.mobile.ebs.presentation.person

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `PersonalDataAgreementView$$State` : MvpViewState<PersonalDataAgreementView>(), PersonalDataAgreementView {

    override fun showAgreement(title: String, agreement: String) {
        val command = ShowAgreementCommand(title, agreement)
        // beforeApply runs before the view check, so a call made while detached is still queued.
        // For example, showLoading with no view attached replaces any earlier ShowLoadingCommand,
        // and the view receives it on the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showAgreement(title, agreement) }

        // Under AddToEndSingleStrategy this leaves the command in the queue, so later views get it
        // again.
        viewCommands.afterApply(command)
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showContent() }

        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoading() }

        viewCommands.afterApply(command)
    }

    /**
     * The lambdas are stored inside the queued command. A retry or exit action therefore outlives
     * this call and is replayed with the error screen until a newer showErrorInfo replaces it.
     */
    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

        viewCommands.afterApply(command)
    }

    /**
     * Hiding is a separate command class, so it does not remove a queued ShowErrorInfoCommand.
     * Both stay in the queue, and whichever was called last is replayed last.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    /**
     * This keeps the title and text, so a view that attaches later shows the same agreement.
     */
    inner class ShowAgreementCommand(val title: String, val agreement: String) : ViewCommand<PersonalDataAgreementView>("showAgreement", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PersonalDataAgreementView) {
            view.showAgreement(title, agreement)
        }
    }

    inner class ShowContentCommand() : ViewCommand<PersonalDataAgreementView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PersonalDataAgreementView) {
            view.showContent()
        }
    }

    inner class ShowLoadingCommand() : ViewCommand<PersonalDataAgreementView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PersonalDataAgreementView) {
            view.showLoading()
        }
    }

    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<PersonalDataAgreementView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PersonalDataAgreementView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand() : ViewCommand<PersonalDataAgreementView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PersonalDataAgreementView) {
            view.hideErrorInfo()
        }
    }
}
