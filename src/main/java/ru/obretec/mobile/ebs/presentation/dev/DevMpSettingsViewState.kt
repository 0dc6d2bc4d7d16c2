/*
 * Sits between the presenter and any attached DevMpSettingsView: each call is wrapped in a
 * command, offered to the queue by its strategy, sent to every attached view and then reported
 * back to the queue. With no view attached the call stops after queueing, so a view attached later
 * receives the queued commands when it is restored. The error calls, initState and the flavor
 * calls keep only their latest call per command class, while messages are never queued.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obretec.ebs.core.api.dev.FlavorType
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.dev.MpState
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `DevMpSettingsView$$State` : MvpViewState<DevMpSettingsView>(), DevMpSettingsView {

    /**
     * initState is an AddToEndSingle command: the queue drops any earlier initState before adding
     * this one, so a re-attached view gets only the newest MpState.
     */
    override fun initState(mpState: MpState) {
        val command = InitStateCommand(mpState)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.initState(mpState) }

        viewCommands.afterApply(command)
    }

    /**
     * showMessage uses SkipStrategy, so it is not queued and a message sent while no view is
     * attached is lost.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply; the command stays in the queue as beforeApply left it,
        // ready for replay on attach.
        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    override fun setAvailableFlavors(flavors: List<FlavorType>) {
        val command = SetAvailableFlavorsCommand(flavors)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setAvailableFlavors(flavors) }

        viewCommands.afterApply(command)
    }

    /**
     * Each flavor command keeps only its newest call at the queue's end, so after flavors A,
     * position 2, then flavors B the queue holds position 2 followed by flavors B, and replay
     * applies them in that order.
     */
    override fun setCurrentFlavorPosition(position: Int) {
        val command = SetCurrentFlavorPositionCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setCurrentFlavorPosition(position) }

        viewCommands.afterApply(command)
    }

    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

        viewCommands.afterApply(command)
    }

    /**
     * Show and hide are different command classes, so neither removes the other; after
     * showErrorInfo then hideErrorInfo a re-attached view replays the show and then the hide.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    inner class InitStateCommand(val mpState: MpState) : ViewCommand<DevMpSettingsView>(
        "initState",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevMpSettingsView) {
            view.initState(mpState)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<DevMpSettingsView>(
        "showMessage",
        SkipStrategy::class.java
    ) {
        override fun apply(view: DevMpSettingsView) {
            view.showMessage(message)
        }
    }

    inner class SetAvailableFlavorsCommand(val flavors: List<FlavorType>) : ViewCommand<DevMpSettingsView>(
        "setAvailableFlavors",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevMpSettingsView) {
            view.setAvailableFlavors(flavors)
        }
    }

    inner class SetCurrentFlavorPositionCommand(val position: Int) : ViewCommand<DevMpSettingsView>(
        "setCurrentFlavorPosition",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevMpSettingsView) {
            view.setCurrentFlavorPosition(position)
        }
    }

    /**
     * Holds the callbacks themselves, so a replay hands the view the same lambdas the presenter
     * passed.
     */
    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<DevMpSettingsView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevMpSettingsView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand : ViewCommand<DevMpSettingsView>(
        "hideErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevMpSettingsView) {
            view.hideErrorInfo()
        }
    }
}
