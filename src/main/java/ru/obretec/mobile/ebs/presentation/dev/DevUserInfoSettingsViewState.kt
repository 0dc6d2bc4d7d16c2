/*
 * Moxy view state for DevUserInfoSettingsView, and the target of the presenter's viewState calls.
 * Each override wraps its arguments in a command and passes it to viewCommands.beforeApply. It
 * then returns if no view is attached, and otherwise calls every attached view before afterApply.
 * The inner command classes hold the arguments together with the same strategy as the interface
 * annotation, so a stored command can be replayed through apply to a view that attaches later.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.dev.UserInfoState
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `DevUserInfoSettingsView$$State` : MvpViewState<DevUserInfoSettingsView>(), DevUserInfoSettingsView {

    override fun updateRegistrationStatusFields(visible: Boolean) {
        val command = UpdateRegistrationStatusFieldsCommand(visible)
        // beforeApply runs even when no view is attached, so an AddToEndSingle command is still
        // queued for replay. The early return skips only the live call and afterApply.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateRegistrationStatusFields(visible) }

        viewCommands.afterApply(command)
    }

    /**
     * ShowMessageCommand uses SkipStrategy, so with no view attached the message is simply lost
     * rather than kept.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    override fun updatePersonFields(visible: Boolean) {
        val command = UpdatePersonFieldsCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updatePersonFields(visible) }

        viewCommands.afterApply(command)
    }

    override fun initState(state: UserInfoState) {
        val command = InitStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.initState(state) }

        viewCommands.afterApply(command)
    }

    /**
     * Comes from BaseView. All nine arguments go in the same order to the command and to each
     * view, and the stored command keeps the lambdas alive until it is replaced or removed.
     */
    override fun showErrorInfo(
        info: ErrorInfo,
        log: ExceptionLog?,
        retryAction: (() -> Unit)?,
        homeAction: (() -> Unit)?,
        backAction: (() -> Unit)?,
        logoutAction: (() -> Unit)?,
        hideBackButton: Boolean,
        titleError: Int,
        hideCancelAuth: (() -> Unit)?,
    ) {
        val command = ShowErrorInfoCommand(
            info, log, retryAction, homeAction, backAction,
            logoutAction, hideBackButton, titleError, hideCancelAuth
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorInfo(
                info, log, retryAction, homeAction, backAction,
                logoutAction, hideBackButton, titleError, hideCancelAuth
            )
        }

        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new initState displaces the earlier stored one, so only the
     * most recent UserInfoState is replayed on reattach.
     */
    inner class InitStateCommand constructor(
        val state: UserInfoState
    ) : ViewCommand<DevUserInfoSettingsView>(
        "initState",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevUserInfoSettingsView) {
            view.initState(state)
        }
    }

    /**
     * The "showMessage" tag and SkipStrategy match the interface's method-level annotation, so
     * messages are never queued.
     */
    inner class ShowMessageCommand constructor(
        val message: String
    ) : ViewCommand<DevUserInfoSettingsView>(
        "showMessage",
        SkipStrategy::class.java
    ) {
        override fun apply(view: DevUserInfoSettingsView) {
            view.showMessage(message)
        }
    }

    /**
     * UpdateRegistrationStatusFieldsCommand and UpdatePersonFieldsCommand each keep only the
     * latest visibility flag, so a view attached later gets the last toggle and not every one in
     * between.
     */
    inner class UpdateRegistrationStatusFieldsCommand constructor(
        val visible: Boolean
    ) : ViewCommand<DevUserInfoSettingsView>(
        "updateRegistrationStatusFields",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevUserInfoSettingsView) {
            view.updateRegistrationStatusFields(visible)
        }
    }

    inner class UpdatePersonFieldsCommand constructor(
        val visible: Boolean
    ) : ViewCommand<DevUserInfoSettingsView>(
        "updatePersonFields",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevUserInfoSettingsView) {
            view.updatePersonFields(visible)
        }
    }

    /**
     * Holds every showErrorInfo argument so apply can repeat the exact call, including the
     * nullable actions, on a view that attaches after the error.
     */
    inner class ShowErrorInfoCommand(
        val info: ErrorInfo,
        val log: ExceptionLog?,
        val retryAction: (() -> Unit)?,
        val homeAction: (() -> Unit)?,
        val backAction: (() -> Unit)?,
        val logoutAction: (() -> Unit)?,
        val hideBackButton: Boolean,
        val titleError: Int,
        val hideCancelAuth: (() -> Unit)?,
    ) : ViewCommand<DevUserInfoSettingsView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevUserInfoSettingsView) {
            view.showErrorInfo(
                info, log, retryAction, homeAction,
                backAction, logoutAction, hideBackButton, titleError, hideCancelAuth
            )
        }
    }

    /**
     * Has no arguments, so replaying it simply calls hideErrorInfo again on the reattached view.
     */
    inner class HideErrorInfoCommand() : ViewCommand<DevUserInfoSettingsView>(
        "hideErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevUserInfoSettingsView) {
            view.hideErrorInfo()
        }
    }
}
