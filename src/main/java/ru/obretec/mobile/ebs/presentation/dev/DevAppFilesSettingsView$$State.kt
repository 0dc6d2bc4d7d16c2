/*
 * Moxy view state for the archiving screen. Each view method wraps its arguments in a ViewCommand,
 * lets the command queue apply that command's strategy, then forwards the call to every attached
 * view. When no view is attached the method returns after beforeApply, leaving the command queued
 * so it can be replayed once a view attaches. Inner command classes store the arguments and repeat
 * the call in apply, and their tag and strategy decide what the queue keeps.
 */
package ru.obretec.mobile.ebs.presentation.dev

import android.net.Uri
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

open class `DevAppFilesSettingsView$$State` : MvpViewState<DevAppFilesSettingsView>(), DevAppFilesSettingsView {

    /**
     * AddToEndSingleStrategy keeps only the latest command with this tag, so a reattached view
     * gets the last flag sent: false while archiving runs, true after it ends.
     */
    override fun setArchivingButtonAvailable(enabled: Boolean) {
        val command = UpdateArchivingAppFilesButtonAvailabilityCommand(enabled)
        // beforeApply must run before the view check so the command is queued even when no view is
        // present.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setArchivingButtonAvailable(enabled)
        }

        viewCommands.afterApply(command)
    }

    override fun showArchivingSuccessMessage() {
        val command = ShowArchivingSuccessMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showArchivingSuccessMessage()
        }

        // For OneExecutionStateStrategy commands, afterApply removes the command after delivery,
        // so a message shown once is not shown again on reattach.
        viewCommands.afterApply(command)
    }

    override fun createAppFilesZip(fileName: String) {
        // The file name is captured in the command, so a view attaching later still receives the
        // name built at request time.
        val command = CreateAppFilesZipCommand(fileName)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.createAppFilesZip(fileName)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This runs once. If no view is attached, the Uri waits in the queue, is delivered to the next
     * view, and is then removed.
     */
    override fun archiveAppFiles(fileUri: Uri) {
        val command = ArchiveAppFilesCommand(fileUri)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.archiveAppFiles(fileUri)
        }

        viewCommands.afterApply(command)
    }

    override fun showArchivingErrorMessage() {
        val command = ShowArchivingErrorMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showArchivingErrorMessage()
        }

        viewCommands.afterApply(command)
    }

    override fun showArchivingInProgressMessage() {
        val command = ShowArchivingInProgressMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showArchivingInProgressMessage()
        }

        viewCommands.afterApply(command)
    }

    /**
     * All nine arguments, including the nullable action lambdas and onDismiss, are kept in the
     * command, so they stay reachable while the command is queued.
     */
    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        firstAction: (() -> Unit)?,
        secondAction: (() -> Unit)?,
        thirdAction: (() -> Unit)?,
        fourthAction: (() -> Unit)?,
        dismissible: Boolean,
        mode: Int,
        onDismiss: (() -> Unit)?
    ) {
        val command = ShowErrorInfoCommand(
            errorInfo,
            exceptionLog,
            firstAction,
            secondAction,
            thirdAction,
            fourthAction,
            dismissible,
            mode,
            onDismiss
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorInfo(
                errorInfo,
                exceptionLog,
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                dismissible,
                mode,
                onDismiss
            )
        }

        viewCommands.afterApply(command)
    }

    /**
     * Queued under its own tag, hideErrorInfo does not remove a queued showErrorInfo, so both stay
     * and replay in order.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideErrorInfo()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the enabled flag so replay applies the same value the presenter last sent.
     */
    inner class UpdateArchivingAppFilesButtonAvailabilityCommand(val enabled: Boolean) :
        ViewCommand<DevAppFilesSettingsView>("updateArchivingAppFilesButtonAvailability", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevAppFilesSettingsView) {
            view.setArchivingButtonAvailable(enabled)
        }
    }

    inner class ShowArchivingSuccessMessageCommand :
        ViewCommand<DevAppFilesSettingsView>("showArchivingSuccessMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevAppFilesSettingsView) {
            view.showArchivingSuccessMessage()
        }
    }

    inner class CreateAppFilesZipCommand(val fileName: String) :
        ViewCommand<DevAppFilesSettingsView>("createAppFilesZip", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevAppFilesSettingsView) {
            view.createAppFilesZip(fileName)
        }
    }

    /**
     * Holding the Uri lets a view that attaches later receive the target chosen before the
     * previous view detached.
     */
    inner class ArchiveAppFilesCommand(val fileUri: Uri) :
        ViewCommand<DevAppFilesSettingsView>("archiveAppFiles", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevAppFilesSettingsView) {
            view.archiveAppFiles(fileUri)
        }
    }

    inner class ShowArchivingInProgressMessageCommand :
        ViewCommand<DevAppFilesSettingsView>("showArchivingInProgressMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevAppFilesSettingsView) {
            view.showArchivingInProgressMessage()
        }
    }

    inner class ShowArchivingErrorMessageCommand :
        ViewCommand<DevAppFilesSettingsView>("showArchivingErrorMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevAppFilesSettingsView) {
            view.showArchivingErrorMessage()
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so a newer showErrorInfo replaces an older queued one instead
     * of stacking on replay.
     */
    inner class ShowErrorInfoCommand(
        val errorInfo: ErrorInfo,
        val exceptionLog: ExceptionLog?,
        val firstAction: (() -> Unit)?,
        val secondAction: (() -> Unit)?,
        val thirdAction: (() -> Unit)?,
        val fourthAction: (() -> Unit)?,
        val dismissible: Boolean,
        val mode: Int,
        val onDismiss: (() -> Unit)?
    ) : ViewCommand<DevAppFilesSettingsView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevAppFilesSettingsView) {
            view.showErrorInfo(
                errorInfo,
                exceptionLog,
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                dismissible,
                mode,
                onDismiss
            )
        }
    }

    /**
     * Carries no state; it exists so that a hide issued while detached still reaches the next
     * view.
     */
    inner class HideErrorInfoCommand :
        ViewCommand<DevAppFilesSettingsView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevAppFilesSettingsView) {
            view.hideErrorInfo()
        }
    }

}
