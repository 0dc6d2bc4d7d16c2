/*
 * Stands between DevLifetimePresenter and its views, turning each view call into a ViewCommand and
 * forwarding it to every attached view. Each override builds the command, registers it with
 * viewCommands.beforeApply, returns early when no view is attached, and otherwise calls all views
 * and then afterApply. The command's strategy decides what is kept: AddToEndSingle commands stay
 * queued, one per command class, and are applied to a view that attaches later, while
 * ShowMessageCommand is not kept. The inner command classes store the arguments so that a replay
 * passes the same values.
 */
package ru.obretec.mobile.ebs.presentation.dev

import androidx.annotation.IdRes
import androidx.annotation.StringRes

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.dev.LifeTimeState
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `DevLifetimeView$$State` : MvpViewState<DevLifetimeView>(), DevLifetimeView {
    override fun initState(state: LifeTimeState) {
        val command = InitStateCommand(state)
        viewCommands.beforeApply(command)
        // Returning here still leaves the command queued by beforeApply, so a screen that attaches
        // later receives the latest state.
        if (hasNotView()) return
        for (view in views) {
            view.initState(state)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(@StringRes message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // With SkipStrategy nothing is queued, so a message sent while no view is attached is lost
        // for good.
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * All nine arguments go into the command unchanged, including the action callbacks, so a
     * replayed error dialog invokes the same lambdas.
     */
    override fun showErrorInfo(
        info: ErrorInfo,
        log: ExceptionLog?,
        primaryAction: (() -> Unit)?,
        secondaryAction: (() -> Unit)?,
        tertiaryAction: (() -> Unit)?,
        quaternaryAction: (() -> Unit)?,
        cancelable: Boolean,
        @IdRes contentRes: Int,
        finalAction: (() -> Unit)?
    ) {
        val command = ShowErrorInfoCommand(
            info,
            log,
            primaryAction,
            secondaryAction,
            tertiaryAction,
            quaternaryAction,
            cancelable,
            contentRes,
            finalAction
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorInfo(
                info, log,
                primaryAction,
                secondaryAction,
                tertiaryAction,
                quaternaryAction,
                cancelable,
                contentRes,
                finalAction
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * Hide and show are separate command classes, so both can sit in the queue at once; a view
     * that attaches later receives them in the order they were queued.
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
     * The tag string matches the interface method name, and the strategy class passed here decides
     * how beforeApply queues this command.
     */
    inner class InitStateCommand(val state: LifeTimeState) :
        ViewCommand<DevLifetimeView>(
            "initState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: DevLifetimeView) =
            view.initState(state)
    }

    inner class ShowMessageCommand(@StringRes val message: Int) :
        ViewCommand<DevLifetimeView>(
            "showMessage",
            SkipStrategy::class.java
        ) {
        override fun apply(view: DevLifetimeView) =
            view.showMessage(message)
    }

    inner class ShowErrorInfoCommand(
        val info: ErrorInfo,
        val log: ExceptionLog?,
        val primaryAction: (() -> Unit)?,
        val secondaryAction: (() -> Unit)?,
        val tertiaryAction: (() -> Unit)?,
        val quaternaryAction: (() -> Unit)?,
        val cancelable: Boolean,
        @IdRes val contentRes: Int,
        val finalAction: (() -> Unit)?
    ) : ViewCommand<DevLifetimeView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevLifetimeView) =
            view.showErrorInfo(
                info,
                log,
                primaryAction,
                secondaryAction,
                tertiaryAction,
                quaternaryAction,
                cancelable,
                contentRes,
                finalAction
            )
    }

    /**
     * Carries no data, so a replay only repeats the call.
     */
    inner class HideErrorInfoCommand :
        ViewCommand<DevLifetimeView>(
            "hideErrorInfo",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: DevLifetimeView) = view.hideErrorInfo()
    }

}
