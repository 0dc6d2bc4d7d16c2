/*
 * Buffers AgreementOrganizationsPresenter's commands for the consent screen: loading a page, the
 * progress or page content, two dialogs and the error page. loadPage and both dialogs use
 * OneExecutionStateStrategy, so each runs on a view once and then leaves the buffer; the rest keep
 * their last call for replay. Progress and web view share one tag, so only the later of the two is
 * kept.
 */
package ru.obretec.mobile.ebs.presentation.person

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `AgreementOrganizationsView$$State` : MvpViewState<AgreementOrganizationsView>(), AgreementOrganizationsView {

    override fun loadPage(url: String?) {
        // The url may be null and is passed to the views as it is.
        val command = LoadPageCommand(url)
        viewCommands.beforeApply(command)

        // With no view attached, the load waits in the buffer and runs once a view attaches.
        if (hasNotView()) return

        views.forEach { it.loadPage(url) }

        // For this one-time command afterApply removes it, so a view recreated later doesn't load
        // the page again from the buffer.
        viewCommands.afterApply(command)
    }

    /**
     * The presenter sends hideErrorInfo, then this, then loadPage for each load, so on replay the
     * spinner comes after the error is hidden.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * Replaces a buffered showProgress, since both use the tag content.
     */
    override fun showWebView() {
        val command = ShowWebViewCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showWebView() }

        viewCommands.afterApply(command)
    }

    /**
     * The click lambdas travel in the command, so a dialog delivered on a later attach still runs
     * the presenter's actions.
     */
    override fun showConfirmDialog(actionTitleId: Int, descrId: Int, descrArgId: Int, positiveButtonTextId: Int, negativeButtonTextId: Int, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {
        val command = ShowConfirmDialogCommand(actionTitleId, descrId, descrArgId, positiveButtonTextId, negativeButtonTextId, onPositiveClick, onNegativeClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showConfirmDialog(actionTitleId, descrId, descrArgId, positiveButtonTextId, negativeButtonTextId, onPositiveClick, onNegativeClick) }

        viewCommands.afterApply(command)
    }

    override fun showCloseAppDialog(onCloseAppClick: () -> Unit) {
        val command = ShowCloseAppDialogCommand(onCloseAppClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showCloseAppDialog(onCloseAppClick) }

        viewCommands.afterApply(command)
    }

    /**
     * After a failed page the buffer may hold showErrorInfo ahead of the next load's hideErrorInfo
     * and showProgress. A replay then shows the error and hides it again behind the spinner.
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

    inner class LoadPageCommand(val url: String?) : ViewCommand<AgreementOrganizationsView>("loadPage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AgreementOrganizationsView) {
            view.loadPage(url)
        }
    }

    /**
     * Tagged content rather than showProgress; AddToEndSingleStrategy matches on the tag, so
     * showing the web view drops this command.
     */
    inner class ShowProgressCommand() : ViewCommand<AgreementOrganizationsView>("content", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AgreementOrganizationsView) {
            view.showProgress()
        }
    }

    /**
     * Uses the same content tag, so whichever of progress or web view came last is what a
     * reattached view shows.
     */
    inner class ShowWebViewCommand() : ViewCommand<AgreementOrganizationsView>("content", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AgreementOrganizationsView) {
            view.showWebView()
        }
    }

    inner class ShowConfirmDialogCommand(val actionTitleId: Int, val descrId: Int, val descrArgId: Int, val positiveButtonTextId: Int, val negativeButtonTextId: Int, val onPositiveClick: () -> Unit, val onNegativeClick: () -> Unit) : ViewCommand<AgreementOrganizationsView>("showConfirmDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AgreementOrganizationsView) {
            view.showConfirmDialog(actionTitleId, descrId, descrArgId, positiveButtonTextId, negativeButtonTextId, onPositiveClick, onNegativeClick)
        }
    }

    inner class ShowCloseAppDialogCommand(val onCloseAppClick: () -> Unit) : ViewCommand<AgreementOrganizationsView>("showCloseAppDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AgreementOrganizationsView) {
            view.showCloseAppDialog(onCloseAppClick)
        }
    }

    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<AgreementOrganizationsView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AgreementOrganizationsView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    /**
     * Has its own tag, so a hide leaves any buffered showErrorInfo in place and replays after it.
     */
    inner class HideErrorInfoCommand() : ViewCommand<AgreementOrganizationsView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AgreementOrganizationsView) {
            view.hideErrorInfo()
        }
    }
}
