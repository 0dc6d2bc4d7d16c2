/*
 * Moxy view state that buffers commands for the network-log details view so they survive the view
 * detaching. Each override wraps its arguments in a command and lets that command's strategy
 * update the queue. It then forwards the call to every attached view and lets the strategy prune
 * the queue. When a view attaches, Moxy replays the commands still queued, so the strategy chosen
 * for each command decides what a recreated screen sees again.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.dev.NetworkLogItem
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `DevNetworkLogDetailsView$$State` : MvpViewState<DevNetworkLogDetailsView>(), DevNetworkLogDetailsView {
    override fun showErrorInfo(info: ErrorInfo, log: ExceptionLog?, firstAction: (() -> Unit)?, secondAction: (() -> Unit)?, thirdAction: (() -> Unit)?, fourthAction: (() -> Unit)?, dismissible: Boolean, errorCode: Int, onDismiss: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(info, log, firstAction, secondAction, thirdAction, fourthAction, dismissible, errorCode, onDismiss)
        // The command is queued before the no-view check, so a call made while nothing is attached
        // is kept and replayed when a view attaches.
        this.viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays in the queue exactly as
        // beforeApply left it.
        if (this.hasNotView()) return
        for(view in this.views) {
            view.showErrorInfo(info, log, firstAction, secondAction, thirdAction, fourthAction, dismissible, errorCode, onDismiss)
        }
        // Reached only after at least one view has received the call; for a one-execution command
        // this is where it is dropped from the queue.
        this.viewCommands.afterApply(command)
    }
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for(view in this.views) {
            view.hideErrorInfo()
        }
        this.viewCommands.afterApply(command)
    }
    override fun showLogItemDetails(item: NetworkLogItem) {
        val command = ShowLogItemDetailsCommand(item)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for(view in this.views) {
            view.showLogItemDetails(item)
        }
        this.viewCommands.afterApply(command)
    }
    override fun copyLogItemInfoToClipboard(item: NetworkLogItem) {
        val command = CopyLogItemInfoToClipboardCommand(item)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for(view in this.views) {
            view.copyLogItemInfoToClipboard(item)
        }
        this.viewCommands.afterApply(command)
    }
    /**
     * AddToEndSingleStrategy keeps only the newest queued command of this kind, so a replay shows
     * just the latest error. Hiding is a separate kind, so a show followed by a hide replays both,
     * in that order.
     */
    inner class ShowErrorInfoCommand(val info: ErrorInfo, val log: ExceptionLog?, val firstAction: (() -> Unit)?, val secondAction: (() -> Unit)?, val thirdAction: (() -> Unit)?, val fourthAction: (() -> Unit)?, val dismissible: Boolean, val errorCode: Int, val onDismiss: (() -> Unit)?) : ViewCommand<DevNetworkLogDetailsView>("showErrorInfo", AddToEndSingleStrategy::class.java){
        override fun apply(view: DevNetworkLogDetailsView) {
            view.showErrorInfo(info, log, firstAction, secondAction, thirdAction, fourthAction, dismissible, errorCode, onDismiss)
        }
    }
    inner class HideErrorInfoCommand : ViewCommand<DevNetworkLogDetailsView>("hideErrorInfo", AddToEndSingleStrategy::class.java){
        override fun apply(view: DevNetworkLogDetailsView) {
            view.hideErrorInfo()
        }
    }
    /**
     * AddToEndStrategy keeps every call, so showing details three times queues three commands, and
     * all three replay on the next attach.
     */
    inner class ShowLogItemDetailsCommand(val item: NetworkLogItem) : ViewCommand<DevNetworkLogDetailsView>("showLogItemDetails", AddToEndStrategy::class.java) {
        override fun apply(view: DevNetworkLogDetailsView) {
            view.showLogItemDetails(item)
        }
    }
    /**
     * With one-execution, a copy requested while detached still runs once on attach, but a view
     * recreated afterwards does not copy again.
     */
    inner class CopyLogItemInfoToClipboardCommand(val item: NetworkLogItem) : ViewCommand<DevNetworkLogDetailsView>("copyLogItemInfoToClipboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevNetworkLogDetailsView) {
            view.copyLogItemInfoToClipboard(item)
        }
    }
}
