/*
 * Buffers ActiveDevicesPresenter's view calls. Each method builds a command and lets
 * viewCommands.beforeApply place it by its strategy; it returns early if no view is attached, and
 * otherwise applies the command to all views and calls afterApply. Replay on attach runs the
 * buffered commands in order. Five command classes use AddToEndSingleStrategy and keep only their
 * newest instance; the deletion dialog uses OneExecutionStateStrategy and leaves the buffer once
 * it has run.
 */
package ru.obretec.mobile.ebs.presentation.active_devices

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.active_devices.DeviceInfo
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `ActiveDevicesView$$State` : MvpViewState<ActiveDevicesView>(), ActiveDevicesView {

    /**
     * A newer list replaces the buffered one, so a re-attached view sees only the latest devices.
     */
    override fun showDevices(items: List<DeviceInfo>) {
        val command = ShowDevicesCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showDevices(items) }

        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoading() }

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideLoading() }

        viewCommands.afterApply(command)
    }

    /**
     * Order matters here: with a view attached, afterApply removes the command so it is not
     * replayed; with none, the early return keeps it buffered until a view attaches, where it runs
     * once and is then removed.
     */
    override fun showDeviceDeletionDialog(deviceInfo: DeviceInfo) {
        val command = ShowDeviceDeletionDialogCommand(deviceInfo)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showDeviceDeletionDialog(deviceInfo) }

        viewCommands.afterApply(command)
    }

    /**
     * The buffered command keeps the retry lambda, which points back to loadDevices in the
     * presenter.
     */
    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

        viewCommands.afterApply(command)
    }

    /**
     * showErrorInfo and hideErrorInfo are different classes, so both can sit in the buffer;
     * loadDevices calls hideErrorInfo on subscribe, which puts it after any old error and so hides
     * that error on replay.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    inner class ShowDevicesCommand(val items: List<DeviceInfo>) : ViewCommand<ActiveDevicesView>("showDevices", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ActiveDevicesView) {
            view.showDevices(items)
        }
    }

    /**
     * Example: a finished load issues showLoading and then hideLoading, which leaves both buffered
     * with hideLoading last, so a view attaching later replays the spinner on and then off.
     */
    inner class ShowLoadingCommand() : ViewCommand<ActiveDevicesView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ActiveDevicesView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand() : ViewCommand<ActiveDevicesView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ActiveDevicesView) {
            view.hideLoading()
        }
    }

    /**
     * OneExecutionStateStrategy: beforeApply appends the command and afterApply removes it.
     */
    inner class ShowDeviceDeletionDialogCommand(val deviceInfo: DeviceInfo) : ViewCommand<ActiveDevicesView>("showDeviceDeletionDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ActiveDevicesView) {
            view.showDeviceDeletionDialog(deviceInfo)
        }
    }

    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<ActiveDevicesView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ActiveDevicesView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand() : ViewCommand<ActiveDevicesView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ActiveDevicesView) {
            view.hideErrorInfo()
        }
    }
}
