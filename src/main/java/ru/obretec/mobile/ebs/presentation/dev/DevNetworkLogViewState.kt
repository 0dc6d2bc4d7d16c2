/*
 * Moxy view state for the network-log list view. Every call becomes a command that is queued by
 * its strategy, sent to all attached views, and then pruned. The log lists and error dialogs are
 * kept for replay after reattaching. File creation and its progress messages are one-shot, so a
 * recreated screen neither writes the file again nor repeats a message.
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

class `DevNetworkLogView$$State` : MvpViewState<DevNetworkLogView>(), DevNetworkLogView {
    override fun showErrorInfo(info: ErrorInfo, log: ExceptionLog?, firstAction: (() -> Unit)?, secondAction: (() -> Unit)?, thirdAction: (() -> Unit)?, fourthAction: (() -> Unit)?, dismissible: Boolean, errorCode: Int, onDismiss: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(info, log, firstAction, secondAction, thirdAction, fourthAction, dismissible, errorCode, onDismiss)
        this.viewCommands.beforeApply(command)
        // Without a view, the command waits in the queue and is delivered on the next attach
        // instead of being dropped.
        if (this.hasNotView()) return
        for(view in this.views) {
            view.showErrorInfo(info, log, firstAction, secondAction, thirdAction, fourthAction, dismissible, errorCode, onDismiss)
        }
        // For the one-execution commands below, this is the step that removes them, so they run
        // only once.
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
    /**
     * AddToEndStrategy adds a new ShowLogCommand on the first attach and on each refresh, so
     * reattaching replays every queued list in call order.
     */
    override fun showLog(logItems: List<NetworkLogItem>) {
        val command = ShowLogCommand(logItems)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for(view in this.views) {
            view.showLog(logItems)
        }
        this.viewCommands.afterApply(command)
    }
    /**
     * The command holds the file name and the list captured at call time. If no view is attached,
     * the file is written from that same list once a view attaches.
     */
    override fun createLogFile(fileName: String, logItems: List<NetworkLogItem>) {
        val command = CreateLogFileCommand(fileName, logItems)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for(view in this.views) {
            view.createLogFile(fileName, logItems)
        }
        this.viewCommands.afterApply(command)
    }
    /**
     * The start, finish and error messages are all one-execution, so rotating the screen after
     * they were shown does not show them again.
     */
    override fun showCreatingFileStartedMessage() {
        val command = ShowCreatingFileStartedMessageCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for(view in this.views) {
            view.showCreatingFileStartedMessage()
        }
        this.viewCommands.afterApply(command)
    }
    override fun showCreatingFileFinishedMessage() {
        val command = ShowCreatingFileFinishedMessageCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for(view in this.views) {
            view.showCreatingFileFinishedMessage()
        }
        this.viewCommands.afterApply(command)
    }
    override fun showCreatingFileErrorMessage() {
        val command = ShowCreatingFileErrorMessageCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for(view in this.views) {
            view.showCreatingFileErrorMessage()
        }
        this.viewCommands.afterApply(command)
    }
    /**
     * Unlike the interface-level AddToEndStrategy, this command uses AddToEndSingleStrategy, so a
     * replay brings back only the most recent error.
     */
    inner class ShowErrorInfoCommand(val info: ErrorInfo, val log: ExceptionLog?, val firstAction: (() -> Unit)?, val secondAction: (() -> Unit)?, val thirdAction: (() -> Unit)?, val fourthAction: (() -> Unit)?, val dismissible: Boolean, val errorCode: Int, val onDismiss: (() -> Unit)?) : ViewCommand<DevNetworkLogView>("showErrorInfo", AddToEndSingleStrategy::class.java){
        override fun apply(view: DevNetworkLogView) {
            view.showErrorInfo(info, log, firstAction, secondAction, thirdAction, fourthAction, dismissible, errorCode, onDismiss)
        }
    }

    inner class HideErrorInfoCommand : ViewCommand<DevNetworkLogView>("hideErrorInfo", AddToEndSingleStrategy::class.java){
        override fun apply(view: DevNetworkLogView) {
            view.hideErrorInfo()
        }
    }
    /**
     * Holds the list reference that was passed in, so a replay shows the items as of the showLog
     * call.
     */
    inner class ShowLogCommand(val logItems: List<NetworkLogItem>) : ViewCommand<DevNetworkLogView>("showLog", AddToEndStrategy::class.java){
        override fun apply(view: DevNetworkLogView) {
            view.showLog(logItems)
        }
    }
    /**
     * Holds both arguments, so a write deferred until attach uses the name computed at call time
     * rather than a new one.
     */
    inner class CreateLogFileCommand(val fileName: String, val logItems: List<NetworkLogItem>) : ViewCommand<DevNetworkLogView>("createLogFile", OneExecutionStateStrategy::class.java){
        override fun apply(view: DevNetworkLogView) {
            view.createLogFile(fileName, logItems)
        }
    }
    inner class ShowCreatingFileStartedMessageCommand : ViewCommand<DevNetworkLogView>("showCreatingFileStartedMessage", OneExecutionStateStrategy::class.java){
        override fun apply(view: DevNetworkLogView) {
            view.showCreatingFileStartedMessage()
        }
    }
    inner class ShowCreatingFileFinishedMessageCommand : ViewCommand<DevNetworkLogView>("showCreatingFileFinishedMessage", OneExecutionStateStrategy::class.java){
        override fun apply(view: DevNetworkLogView) {
            view.showCreatingFileFinishedMessage()
        }
    }
    inner class ShowCreatingFileErrorMessageCommand : ViewCommand<DevNetworkLogView>("showCreatingFileErrorMessage", OneExecutionStateStrategy::class.java){
        override fun apply(view: DevNetworkLogView) {
            view.showCreatingFileErrorMessage()
        }
    }
}
