/*
 * Keeps the commands sent to AntivirusView so that they outlive a detached view and replay when a
 * view attaches. Each public method wraps its arguments in a ViewCommand and lets viewCommands
 * file it under the strategy named in that command's constructor. It then forwards the call to
 * every attached view and signals afterApply. Every command here uses AddToEndSingleStrategy, so
 * the queue holds at most one command of each class, the newest, placed at the end. On reattach
 * Moxy calls each stored command's apply in queue order, which rebuilds the screen.
 */
package ru.obretec.mobile.ebs.presentation.antivirus

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `AntivirusView$$State` : MvpViewState<AntivirusView>(), AntivirusView {

    /**
     * Only the newest hint survives. Calls with 1 then 2 leave one command carrying 2, so a
     * reattached view sees only 2.
     */
    override fun changeProgressIndicatorHint(progressHint: Int) {
        val command = ChangeProgressIndicatorHintCommand(progressHint)

        // beforeApply runs before the view check, so the command is queued even with no view
        // attached and reaches a view that attaches later. Moving it below the return would lose
        // hints sent while detached.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.changeProgressIndicatorHint(progressHint)
        }

        // afterApply lets the strategy act after delivery. AddToEndSingleStrategy leaves the
        // queued command in place, which is what makes replay possible.
        viewCommands.afterApply(command)
    }

    inner class ChangeProgressIndicatorHintCommand(
        val progressHint: Int
    ) : ViewCommand<AntivirusView>(
        "changeProgressIndicatorHint", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AntivirusView) {
            view.changeProgressIndicatorHint(progressHint)
        }
    }

    /**
     * This command stays queued after delivery, so a view recreated while it is stored opens the
     * settings again on replay.
     */
    override fun openAppAllFilesAccessSettings() {
        val command = OpenAppAllFilesAccessSettingsCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.openAppAllFilesAccessSettings()
        }

        viewCommands.afterApply(command)
    }

    inner class OpenAppAllFilesAccessSettingsCommand : ViewCommand<AntivirusView>(
        "openAppAllFilesAccessSettings", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AntivirusView) {
            // Invoking the bound reference is the same as calling the method on view directly.
            view::openAppAllFilesAccessSettings.invoke()
        }
    }

    override fun openPermissionPhoneStateDeniedScreen() {
        val command = OpenPermissionPhoneStateDeniedScreenCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.openPermissionPhoneStateDeniedScreen()
        }

        viewCommands.afterApply(command)
    }

    inner class OpenPermissionPhoneStateDeniedScreenCommand : ViewCommand<AntivirusView>(
        "openPermissionPhoneStateDeniedScreen", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AntivirusView) {
            view::openPermissionPhoneStateDeniedScreen.invoke()
        }
    }

    /**
     * Like the other navigation calls, this remains queued after delivery until a newer
     * openNextScreen replaces it.
     */
    override fun openNextScreen() {
        val command = OpenNextScreenCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.openNextScreen()
        }

        viewCommands.afterApply(command)
    }

    inner class OpenNextScreenCommand : ViewCommand<AntivirusView>(
        "openNextScreen", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AntivirusView) {
            view::openNextScreen.invoke()
        }
    }

    /**
     * startLoading and stopLoading are separate command classes, so both can sit in the queue.
     * With [Start, Stop] queued, a new startLoading removes Start and appends it, giving [Stop,
     * Start], so replay ends in the loading state.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.startLoading()
        }

        viewCommands.afterApply(command)
    }

    inner class StartLoadingCommand : ViewCommand<AntivirusView>(
        "startLoading", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AntivirusView) {
            view::startLoading.invoke()
        }
    }

    /**
     * A later stopLoading moves Stop to the end again, so replay ends with loading stopped.
     */
    override fun stopLoading() {
        val command = StopLoadingCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.stopLoading()
        }

        viewCommands.afterApply(command)
    }

    inner class StopLoadingCommand : ViewCommand<AntivirusView>(
        "stopLoading", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AntivirusView) {
            view::stopLoading.invoke()
        }
    }

    override fun requestPermissions(permissions: List<String>) {
        val command = RequestPermissionsCommand(permissions)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.requestPermissions(permissions)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The latest request is kept, so a view that attaches later receives it on replay.
     */
    inner class RequestPermissionsCommand(
        val permissions: List<String>
    ) : ViewCommand<AntivirusView>(
        "requestPermissions", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AntivirusView) {
            view.requestPermissions(permissions)
        }
    }

    /**
     * The four optional actions and onDismiss are stored in the command. Their lambdas stay
     * referenced for as long as the command is queued and are handed again to each replayed view.
     */
    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        primaryAction: (() -> Unit)?,
        secondaryAction: (() -> Unit)?,
        tertiaryAction: (() -> Unit)?,
        quaternaryAction: (() -> Unit)?,
        canShowExceptionLog: Boolean,
        containerId: Int,
        onDismiss: (() -> Unit)?
    ) {
        val command = ShowErrorInfoCommand(
            errorInfo,
            exceptionLog,
            primaryAction,
            secondaryAction,
            tertiaryAction,
            quaternaryAction,
            canShowExceptionLog,
            containerId,
            onDismiss
        )

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showErrorInfo(
                errorInfo,
                exceptionLog,
                primaryAction,
                secondaryAction,
                tertiaryAction,
                quaternaryAction,
                canShowExceptionLog,
                containerId,
                onDismiss
            )
        }

        viewCommands.afterApply(command)
    }

    /**
     * Captures every showErrorInfo argument so that apply repeats the call exactly. A second
     * showErrorInfo replaces the whole stored set, not single fields.
     */
    inner class ShowErrorInfoCommand(
        val errorInfo: ErrorInfo,
        val exceptionLog: ExceptionLog?,
        val primaryAction: (() -> Unit)?,
        val secondaryAction: (() -> Unit)?,
        val tertiaryAction: (() -> Unit)?,
        val quaternaryAction: (() -> Unit)?,
        val canShowExceptionLog: Boolean,
        val containerId: Int,
        val onDismiss: (() -> Unit)?
    ) : ViewCommand<AntivirusView>(
        "showErrorInfo", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AntivirusView) {
            view.showErrorInfo(
                errorInfo,
                exceptionLog,
                primaryAction,
                secondaryAction,
                tertiaryAction,
                quaternaryAction,
                canShowExceptionLog,
                containerId,
                onDismiss
            )
        }
    }

    /**
     * hideErrorInfo is its own command class, so it does not remove a queued ShowErrorInfoCommand.
     * With [Show, Hide] queued, replay runs both in that order, and a later showErrorInfo reorders
     * the queue to [Hide, Show].
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.hideErrorInfo()
        }

        viewCommands.afterApply(command)
    }

    inner class HideErrorInfoCommand : ViewCommand<AntivirusView>(
        "hideErrorInfo", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AntivirusView) {
            view::hideErrorInfo.invoke()
        }
    }
}
