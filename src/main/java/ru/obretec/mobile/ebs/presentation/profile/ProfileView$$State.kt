/*
 * Buffers the profile screen's five calls as commands. Each public method builds one, hands it to
 * the queue, applies it to every attached view and then tells the queue it ran. Every command uses
 * AddToEndSingleStrategy, so kept commands are replayed to a view that attaches later, for example
 * after recreation. The tag strings passed to ViewCommand mirror ProfileView: both progress
 * commands carry "progress", and the rest carry their method's name.
 */
package ru.obretec.mobile.ebs.presentation.profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        // Queued first so that a call made while detached is not lost; the early return below then
        // leaves it waiting for the next view.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * A hide queued while detached is replayed in the same way as a show.
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideProgress() }

        viewCommands.afterApply(command)
    }

    override fun setContentVisible(isVisible: Boolean) {
        // The flag is stored in the command, so a replay restores the visibility that was asked
        // for rather than a default.
        val command = SetContentVisibleCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setContentVisible(isVisible) }

        viewCommands.afterApply(command)
    }

    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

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
     * Shares the "progress" tag with HideProgressCommand, matching the tag the interface
     * annotation gives both methods.
     */
    inner class ShowProgressCommand() : ViewCommand<ProfileView>("progress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand() : ViewCommand<ProfileView>("progress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.hideProgress()
        }
    }

    inner class SetContentVisibleCommand(val isVisible: Boolean) : ViewCommand<ProfileView>("setContentVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.setContentVisible(isVisible)
        }
    }

    /**
     * Holds every argument, callbacks included, so a replaying view gets the same placeholder and
     * the same actions.
     */
    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<ProfileView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    /**
     * Carries no data; replaying it only asks the view to hide the placeholder again.
     */
    inner class HideErrorInfoCommand() : ViewCommand<ProfileView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.hideErrorInfo()
        }
    }
}
