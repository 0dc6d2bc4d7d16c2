/*
 * Keeps the commands sent to DevAntivirusSettingsView and forwards each to the attached views.
 * Every public method builds a ViewCommand and files it with viewCommands.beforeApply. It returns
 * early when no view is attached, otherwise calls the same method on each view, and finishes with
 * afterApply. initState, showErrorInfo and hideErrorInfo use AddToEndSingleStrategy and replay on
 * reattach. showMessage uses SkipStrategy and is never stored.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.dev.AntivirusState
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `DevAntivirusSettingsView$$State` : MvpViewState<DevAntivirusSettingsView>(), DevAntivirusSettingsView {

    /**
     * Only the latest state is kept. A view recreated after two initState calls is initialised
     * once, with the second state.
     */
    override fun initState(state: AntivirusState) {
        val command = InitStateCommand(state)

        // Queuing happens before the view check so that the state also reaches a view that
        // attaches afterwards.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.initState(state)
        }

        viewCommands.afterApply(command)
    }

    inner class InitStateCommand(
        val state: AntivirusState
    ) : ViewCommand<DevAntivirusSettingsView>(
        "initState", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: DevAntivirusSettingsView) {
            view.initState(state)
        }
    }

    /**
     * With no view attached the message is dropped entirely: SkipStrategy stores nothing, so there
     * is nothing to replay.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy makes this the only command here that never enters the queue, so showing a
     * message leaves the order of stored commands unchanged.
     */
    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<DevAntivirusSettingsView>(
        "showMessage", SkipStrategy::class.java
    ) {

        override fun apply(view: DevAntivirusSettingsView) {
            view.showMessage(message)
        }
    }

    /**
     * The action lambdas stay held by the queued command until a later showErrorInfo replaces it,
     * and are passed again to each view on replay.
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
    ) : ViewCommand<DevAntivirusSettingsView>(
        "showErrorInfo", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: DevAntivirusSettingsView) {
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
     * As a separate command class, hideErrorInfo sits beside a queued ShowErrorInfoCommand rather
     * than replacing it. Replay runs the two in queue order, so whichever came last decides what a
     * reattached view shows.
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

    inner class HideErrorInfoCommand : ViewCommand<DevAntivirusSettingsView>(
        "hideErrorInfo", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: DevAntivirusSettingsView) {
            // Invoking the bound reference is the same as calling view.hideErrorInfo() directly.
            view::hideErrorInfo.invoke()
        }
    }
}
