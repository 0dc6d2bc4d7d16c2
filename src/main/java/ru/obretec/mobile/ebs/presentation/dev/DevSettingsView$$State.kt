/*
 * Queues and forwards calls on the general developer settings view, so that its state survives the
 * view being detached and re-attached. Each override builds a ViewCommand and registers it with
 * beforeApply. It stops there if no view is attached; otherwise it invokes the same method on
 * every attached view and then calls afterApply. The strategy on each command class decides
 * replay: AddToEndSingleStrategy keeps only the latest command of that class for later views,
 * while OneExecutionStateStrategy keeps a command until it has been applied once and then drops
 * it.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.obretec.ebs.core.api.app.entity.AppInfo
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * @see DevSettingsView
 */
open class `DevSettingsView$$State` : MvpViewState<DevSettingsView>(), DevSettingsView {

    override fun showAppInfo(appInfo: AppInfo) {
        val command = ShowAppInfoCommand(appInfo)
        viewCommands.beforeApply(command)

        // When no view is attached, the command stays in the queue and Moxy applies it on attach;
        // afterApply is skipped in that case.
        if (hasNotView()) return

        for (view in views) {
            view.showAppInfo(appInfo)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The full logcat text travels inside the command, so it stays in memory for as long as the
     * command is queued.
     */
    override fun writeLogCatToDownloadsFile(fileName: String, content: String) {
        // OneExecutionStateStrategy: the write runs once. If no view is attached, the command
        // waits for the next view and is then removed, so a re-created view does not write the
        // file again.
        val command = WriteLogCatToDownloadsFileCommand(fileName, content)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.writeLogCatToDownloadsFile(fileName, content)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Kept by AddToEndSingleStrategy, so every newly attached view, such as one recreated after
     * rotation, sets RESULT_OK again.
     */
    override fun setActivityResultOk() {
        val command = SetActivityResultOkCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setActivityResultOk()
        }

        viewCommands.afterApply(command)
    }

    /**
     * All three file-creation messages use OneExecutionStateStrategy, so each shows once and is
     * not repeated on re-attach.
     */
    override fun showCreatingFileStartedMessage() {
        val command = ShowCreatingFileStartedMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showCreatingFileStartedMessage()
        }

        viewCommands.afterApply(command)
    }

    override fun showCreatingFileFinishedMessage() {
        val command = ShowCreatingFileFinishedMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showCreatingFileFinishedMessage()
        }

        viewCommands.afterApply(command)
    }

    override fun showCreatingFileErrorMessage() {
        val command = ShowCreatingFileErrorMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showCreatingFileErrorMessage()
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        onFirstAction: (() -> Unit)?,
        onSecondAction: (() -> Unit)?,
        onThirdAction: (() -> Unit)?,
        onFourthAction: (() -> Unit)?,
        flag: Boolean,
        code: Int,
        onFifthAction: (() -> Unit)?
    ) {
        // The callbacks are captured in the command and passed again to any view that attaches
        // while it remains queued.
        val command = ShowErrorInfoCommand(
            errorInfo, exceptionLog, onFirstAction, onSecondAction, onThirdAction,
            onFourthAction, flag, code, onFifthAction
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorInfo(
                errorInfo, exceptionLog, onFirstAction, onSecondAction, onThirdAction,
                onFourthAction, flag, code, onFifthAction
            )
        }

        viewCommands.afterApply(command)
    }

    /**
     * This is a separate class from ShowErrorInfoCommand, so a later hide does not remove the
     * queued show; both replay in queue order, with the newest last.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideErrorInfo()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the AppInfo, so a re-attached view shows the one fetched last.
     */
    inner class ShowAppInfoCommand(val appInfo: AppInfo) :
        ViewCommand<DevSettingsView>("showAppInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevSettingsView) {
            view.showAppInfo(appInfo)
        }
    }

    /**
     * fileName is the presenter's timestamped name and content is the logcat text; apply repeats
     * the write on the given view.
     */
    inner class WriteLogCatToDownloadsFileCommand(
        val fileName: String,
        val content: String
    ) : ViewCommand<DevSettingsView>("writeLogCatToDownloadsFile", OneExecutionStateStrategy::class.java) {

        override fun apply(view: DevSettingsView) {
            view.writeLogCatToDownloadsFile(fileName, content)
        }
    }

    inner class SetActivityResultOkCommand :
        ViewCommand<DevSettingsView>("setActivityResultOk", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevSettingsView) {
            view.setActivityResultOk()
        }
    }

    inner class ShowCreatingFileStartedMessageCommand :
        ViewCommand<DevSettingsView>("showCreatingFileStartedMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: DevSettingsView) {
            view.showCreatingFileStartedMessage()
        }
    }

    inner class ShowCreatingFileFinishedMessageCommand :
        ViewCommand<DevSettingsView>("showCreatingFileFinishedMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: DevSettingsView) {
            view.showCreatingFileFinishedMessage()
        }
    }

    inner class ShowCreatingFileErrorMessageCommand :
        ViewCommand<DevSettingsView>("showCreatingFileErrorMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: DevSettingsView) {
            view.showCreatingFileErrorMessage()
        }
    }

    inner class ShowErrorInfoCommand(
        val errorInfo: ErrorInfo,
        val exceptionLog: ExceptionLog?,
        val onFirstAction: (() -> Unit)?,
        val onSecondAction: (() -> Unit)?,
        val onThirdAction: (() -> Unit)?,
        val onFourthAction: (() -> Unit)?,
        val flag: Boolean,
        val code: Int,
        val onFifthAction: (() -> Unit)?
    ) : ViewCommand<DevSettingsView>("showErrorInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevSettingsView) {
            view.showErrorInfo(
                errorInfo,
                exceptionLog,
                onFirstAction,
                onSecondAction,
                onThirdAction,
                onFourthAction,
                flag,
                code,
                onFifthAction
            )
        }
    }

    /**
     * Carries no data; apply only repeats hideErrorInfo on the given view.
     */
    inner class HideErrorInfoCommand
        : ViewCommand<DevSettingsView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevSettingsView) {
            view.hideErrorInfo()
        }
    }
}
