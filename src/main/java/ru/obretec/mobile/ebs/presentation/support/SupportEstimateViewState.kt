/*
 * Queues and forwards the support rating screen's commands: loading, showing an error and hiding
 * it. Each call is wrapped in a command and recorded under AddToEndSingleStrategy, so only the
 * latest of each kind remains. It is then passed to every attached view. With no view attached,
 * the command waits in the queue and is applied when a view attaches.
 */
package ru.obretec.mobile.ebs.presentation.support

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `SupportEstimateView$$State` : MvpViewState<SupportEstimateView>(), SupportEstimateView {
    /**
     * Callbacks passed here, such as the presenter's retry lambda, stay referenced by the queued
     * command until a newer showErrorInfo replaces it.
     */
    override fun showErrorInfo(info: ErrorInfo, log: ExceptionLog?, firstAction: (() -> Unit)?, secondAction: (() -> Unit)?, thirdAction: (() -> Unit)?, fourthAction: (() -> Unit)?, cancelable: Boolean, retryCount: Int, lastAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(info, log, firstAction, secondAction, thirdAction, fourthAction, cancelable, retryCount, lastAction)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorInfo(info, log, firstAction, secondAction, thirdAction, fourthAction, cancelable, retryCount, lastAction)
        viewCommands.afterApply(command)
    }

    override fun showLoading(isLoading: Boolean) {
        // The presenter's showLoading(true) on subscribe and showLoading(false) in doFinally leave
        // one command holding false once the request ends.
        val command = ShowLoadingCommand(isLoading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showLoading(isLoading)
        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        // A hide command does not remove a queued show command; both are replayed in the order
        // they were last called.
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.hideErrorInfo()
        viewCommands.afterApply(command)
    }

    /**
     * Replays the stored flag, and the tag string names the method it repeats.
     */
    inner class ShowLoadingCommand(val isLoading: Boolean) : ViewCommand<SupportEstimateView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SupportEstimateView) {
            view.showLoading(isLoading)
        }
    }

    inner class ShowErrorInfoCommand(val info: ErrorInfo, val log: ExceptionLog?, val firstAction: (() -> Unit)?, val secondAction: (() -> Unit)?, val thirdAction: (() -> Unit)?, val fourthAction: (() -> Unit)?, val cancelable: Boolean, val retryCount: Int, val lastAction: (() -> Unit)?) : ViewCommand<SupportEstimateView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SupportEstimateView) {
            view.showErrorInfo(info, log, firstAction, secondAction, thirdAction, fourthAction, cancelable, retryCount, lastAction)
        }
    }

    inner class HideErrorInfoCommand : ViewCommand<SupportEstimateView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SupportEstimateView) {
            view.hideErrorInfo()
        }
    }
}
