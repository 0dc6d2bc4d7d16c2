/*
 * Moxy view state for both service detail pages: every method wraps its view call in one Command
 * class keyed by a tag, and run queues it before forwarding it to the attached views.
 */
package ru.obretec.mobile.ebs.presentation.service

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.default_service.ServiceFullInfo

/**
 * Each call is queued before it reaches the attached views, so a view attached later gets the
 * latest of each. The pairs that undo each other share a tag, so only the latest of a pair is
 * replayed.
 */
class `BaseServiceDetailView$$State` : MvpViewState<BaseServiceDetailView>(), BaseServiceDetailView {

    private fun run(tag: String, action: (BaseServiceDetailView) -> Unit) {
        val command = Command(tag, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) action(view)
        viewCommands.afterApply(command)
    }

    override fun showContent() = run("content") { it.showContent() }

    /**
     * showServices has its own tag, so the last page content stays queued across later error or
     * progress calls.
     */
    override fun showServices(item: ServiceFullInfo) = run("showServices") { it.showServices(item) }

    override fun showProgress() = run("progress") { it.showProgress() }

    override fun hideProgress() = run("progress") { it.hideProgress() }

    /**
     * The error shares the content tag with showContent and hideErrorInfo, so a successful load
     * replaces a queued error and a later view does not see a stale error placeholder.
     */
    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        retryAction: (() -> Unit)?,
        exitAction: (() -> Unit)?,
        homeAction: (() -> Unit)?,
        redirectAction: (() -> Unit)?,
        keepOnExit: Boolean,
        fallBackMessageId: Int,
        closeAction: (() -> Unit)?
    ) = run("content") {
        it.showErrorInfo(
            errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit,
            fallBackMessageId, closeAction
        )
    }

    override fun hideErrorInfo() = run("content") { it.hideErrorInfo() }

    /**
     * All commands are this one class, so the tag strategy rather than the class tells them apart;
     * the queue keeps the latest command per tag.
     */
    inner class Command(tag: String, private val action: (BaseServiceDetailView) -> Unit) :
        ViewCommand<BaseServiceDetailView>(tag, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: BaseServiceDetailView) = action(view)
    }
}
