/*
 * Moxy view state for DevSkziSettingsView. Each view call is wrapped in a ViewCommand, registered
 * with viewCommands, sent to every attached view, and then reported back through afterApply.
 * beforeApply runs before the hasNotView check, so a command issued while no view is attached is
 * still given to its strategy and can be replayed later. initState, showErrorInfo and
 * hideErrorInfo use AddToEndSingleStrategy, which keeps only the latest command per tag.
 * showMessage uses SkipStrategy, so a message sent while no view is attached is lost.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.dev.SkziState
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

open class `DevSkziSettingsView$$State` : MvpViewState<DevSkziSettingsView>(), DevSkziSettingsView {
    /**
     * Every argument, including the lambdas, is stored in the command, so a view attached later
     * gets the same callbacks, cancel flag and dismissMode.
     */
    override fun showErrorInfo(error: ErrorInfo, sentryReport: ExceptionLog?, primaryAction: (() -> Unit)?, secondaryAction: (() -> Unit)?, triretia: (() -> Unit)?, nirretia: (() -> Unit)?, canBeCanceled: Boolean, dismissMode: Int, onDismiss: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(
                error,
                sentryReport,
                primaryAction,
                secondaryAction,
                triretia,
                nirretia,
                canBeCanceled,
                dismissMode,
                onDismiss
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Attached views are called directly here; the stored command's apply is used only when a
        // view is attached later.
        views.forEach { it.showErrorInfo(error, sentryReport, primaryAction, secondaryAction, triretia, nirretia, canBeCanceled, dismissMode, onDismiss) }
        viewCommands.afterApply(command)
    }

    override fun initState(devSkziSettingsProperty: SkziState) {
        val command = InitStateCommand(
                devSkziSettingsProperty
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.initState(devSkziSettingsProperty) }
        viewCommands.afterApply(command)
    }

    override fun showMessage(text: String) {
        val command = ShowMessageCommand(
                text
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showMessage(text) }
        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.hideErrorInfo() }
        viewCommands.afterApply(command)
    }

    /**
     * Each newer initState replaces the stored one, so a view that attaches again receives only
     * the last SkziState.
     */
    inner class InitStateCommand(
            val property: SkziState
    ) : ViewCommand<DevSkziSettingsView>(
            "initState",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevSkziSettingsView) {
            view.initState(property)
        }
    }

    inner class ShowErrorInfoCommand(
            val value: ErrorInfo,
            val sentryReport: ExceptionLog?,
            val primaryAction: (() -> Unit)?,
            val secondaryAction: (() -> Unit)?,
            val triretia: (() -> Unit)?,
            val nirretia: (() -> Unit)?,
            val canBeCanceled: Boolean,
            val dismissMode: Int,
            val onDismiss: (() -> Unit)?
    ) : ViewCommand<DevSkziSettingsView>(
            "showErrorInfo",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevSkziSettingsView) {
            view.showErrorInfo(value, sentryReport, primaryAction, secondaryAction, triretia, nirretia, canBeCanceled, dismissMode, onDismiss)
        }
    }

    /**
     * Its tag differs from showErrorInfo's, so both commands can stay queued, and a view that
     * attaches again replays them in the order they were last issued.
     */
    inner class HideErrorInfoCommand : ViewCommand<DevSkziSettingsView>(
            "hideErrorInfo",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevSkziSettingsView) {
            view.hideErrorInfo()
        }
    }

    inner class ShowMessageCommand(
            val text: String
    ) : ViewCommand<DevSkziSettingsView>(
            "showMessage",
            SkipStrategy::class.java
    ) {
        override fun apply(view: DevSkziSettingsView) {
            view.showMessage(text)
        }
    }
}
