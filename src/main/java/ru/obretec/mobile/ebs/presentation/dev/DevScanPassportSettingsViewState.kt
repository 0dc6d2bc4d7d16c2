/*
 * Records each call made on the passport-scan settings view as a Moxy command and passes it on to
 * every attached view, so that a view attaching later can be brought back to the same screen. Each
 * override builds its command, gives it to viewCommands before delivery, and calls afterApply once
 * delivery is done. When no view is attached, an override returns early, and a view that attaches
 * later gets only what beforeApply kept. Commands using AddToEndSingleStrategy keep only their
 * latest instance. showMessage uses SkipStrategy, so a message is not kept for a later view.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.dev.PassportScanState
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Overrides every view call, including BaseView's showErrorInfo and hideErrorInfo, so that each
 * one goes through the command queue.
 */
class `DevScanPassportSettingsView$$State` : MvpViewState<DevScanPassportSettingsView>(),
    DevScanPassportSettingsView {

    override fun showErrorInfo(
        info: ErrorInfo,
        log: ExceptionLog?,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        onRetry: (() -> Unit)?,
        cancelable: Boolean,
        errorCode: Int,
        onClose: (() -> Unit)?
    ) {
        val command = ShowErrorInfoCommand(info, log, onConfirm, onCancel, onDismiss, onRetry, cancelable, errorCode, onClose)
        viewCommands.beforeApply(command)
        // With no view attached the call stops here, after beforeApply and before afterApply, and
        // nothing is drawn now.
        if (hasNotView()) return
        views.forEach { view -> view.showErrorInfo(info, log, onConfirm, onCancel, onDismiss, onRetry, cancelable, errorCode, onClose) }
        // Runs only after every attached view has handled the call, so the strategy sees a
        // completed delivery.
        viewCommands.afterApply(command)
    }

    override fun showMessage(text: String) {
        val command = ShowMessageCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.showMessage(text) }
        viewCommands.afterApply(command)
    }

    override fun setState(state: PassportScanState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.setState(state) }
        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.hideErrorInfo() }
        viewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy a message reaches only the views attached at the moment of the call.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<DevScanPassportSettingsView>("showMessage", SkipStrategy::class.java) {
        override fun apply(view: DevScanPassportSettingsView) = view.showMessage(message)
    }

    /**
     * A view that attaches again gets only the newest PassportScanState, not each earlier one.
     */
    inner class SetStateCommand(val state: PassportScanState) : ViewCommand<DevScanPassportSettingsView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevScanPassportSettingsView) = view.setState(state)
    }

    inner class ShowErrorInfoCommand(
        val info: ErrorInfo, val log: ExceptionLog?, val onConfirm: (() -> Unit)?, val onCancel: (() -> Unit)?, val onDismiss: (() -> Unit)?,
        val onRetry: (() -> Unit)?, val cancelable: Boolean, val errorCode: Int, val onClose: (() -> Unit)?
    ) : ViewCommand<DevScanPassportSettingsView>("showErrorInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevScanPassportSettingsView) = view.showErrorInfo(
            info, log, onConfirm, onCancel, onDismiss, onRetry, cancelable, errorCode, onClose
        )
    }

    inner class HideErrorInfoCommand : ViewCommand<DevScanPassportSettingsView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevScanPassportSettingsView) = view.hideErrorInfo()
    }
}
