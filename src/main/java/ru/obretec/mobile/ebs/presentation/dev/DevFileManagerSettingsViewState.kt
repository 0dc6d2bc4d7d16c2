/*
 * Moxy view state for DevFileManagerSettingsView. It wraps each of its four methods in a
 * ViewCommand: the two settings flags and the base view's show and hide error calls. Every method
 * queues its command with beforeApply, skips delivery when no view is attached, forwards the call
 * to each attached view, and then calls afterApply. All four commands use AddToEndSingleStrategy,
 * so the queue holds at most one command of each kind and a reattached view receives the newest
 * state of each.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `DevFileManagerSettingsView$$State` : MvpViewState<DevFileManagerSettingsView>(), DevFileManagerSettingsView {
    override fun setSaveFileInExternalStorage(enabled: Boolean) {
        val command = SetSaveFileInExternalStorageCommand(enabled)
        // Queuing happens first. If the view is detached and the value is set to true and then
        // false, only the false command remains and is applied on reattach.
        viewCommands.beforeApply(command)
        // With no attached view, delivery waits for replay through apply.
        if(hasNotView()) return
        views.forEach { it.setSaveFileInExternalStorage(enabled) }
        viewCommands.afterApply(command)
    }

    /**
     * Carries only the flag. This object is what stays in the queue between detach and reattach.
     */
    inner class SetSaveFileInExternalStorageCommand constructor(
        val enabled: Boolean
    ) : ViewCommand<DevFileManagerSettingsView>("setSaveFileInExternalStorage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevFileManagerSettingsView) {
            view.setSaveFileInExternalStorage(enabled)
        }
    }

    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        firstActionListener: (() -> Unit)?,
        secondActionListener: (() -> Unit)?,
        thirdActionListener: (() -> Unit)?,
        fourthActionListener: (() -> Unit)?,
        enableRegReorder: Boolean,
        stage: Int,
        onClose: (() -> Unit)?
    ) {
        // The listener lambdas are stored in the command too, so a replayed error keeps the same
        // action callbacks.
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, firstActionListener, secondActionListener, thirdActionListener, fourthActionListener, enableRegReorder, stage, onClose)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, firstActionListener, secondActionListener, thirdActionListener, fourthActionListener, enableRegReorder, stage, onClose) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorInfoCommand constructor(
        val errorInfo: ErrorInfo,
        val exceptionLog: ExceptionLog?,
        val firstActionListener: (() -> Unit)?,
        val secondActionListener: (() -> Unit)?,
        val thirdActionListener: (() -> Unit)?,
        val fourthActionListener: (() -> Unit)?,
        val enableRegReorder: Boolean,
        val stage: Int,
        val onClose: (() -> Unit)?
    ) : ViewCommand<DevFileManagerSettingsView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevFileManagerSettingsView) {
            view.showErrorInfo(errorInfo, exceptionLog, firstActionListener, secondActionListener, thirdActionListener, fourthActionListener, enableRegReorder, stage, onClose)
        }
    }

    /**
     * Follows the same queue, check and forward order as the other flag setter. Its command class
     * is different, so the two flags never replace each other in the queue.
     */
    override fun setIsBioSampleFileCopyingEnabled(enabled: Boolean) {
        val command = SetIsBioSampleFileCopyingEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.setIsBioSampleFileCopyingEnabled(enabled) }
        viewCommands.afterApply(command)
    }

    inner class SetIsBioSampleFileCopyingEnabledCommand constructor(
        val enabled: Boolean
    ) : ViewCommand<DevFileManagerSettingsView>("setIsBioSampleFileCopyingEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevFileManagerSettingsView) {
            view.setIsBioSampleFileCopyingEnabled(enabled)
        }
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.hideErrorInfo() }
        viewCommands.afterApply(command)
    }

    /**
     * Has no fields because hiding needs no arguments.
     */
    inner class HideErrorInfoCommand constructor(

    ) : ViewCommand<DevFileManagerSettingsView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevFileManagerSettingsView) {
            view.hideErrorInfo()
        }
    }
}
