/*
 * Queues each NoEsiaBioStatusView call as a Moxy ViewCommand, hands it to all attached views and
 * replays the queue to views that attach later. Each method records the command through
 * beforeApply before checking for a view, so calls made while detached are kept. All commands use
 * AddToEndSingleStrategy; the three status calls share the tag "status" and the two loading calls
 * share "loading", so each group keeps only its latest call, while every other call keeps its own
 * latest value.
 */
package ru.obretec.mobile.ebs.presentation.bio_status.no_esia

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `NoEsiaBioStatusView$$State` : MvpViewState<NoEsiaBioStatusView>(), NoEsiaBioStatusView {

    /**
     * showWarning, showNotApproved and showApproved all carry the tag "status", so only the most
     * recent is queued: showWarning then showApproved while detached replays showApproved alone.
     * EsiaStatusWidgetPresenter.show picks exactly one of the three per UserInfo.
     */
    override fun showWarning() {
        val command = ShowWarningCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showWarning() }

        viewCommands.afterApply(command)
    }

    override fun showNotApproved() {
        val command = ShowNotApprovedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showNotApproved() }

        viewCommands.afterApply(command)
    }

    override fun showApproved() {
        val command = ShowApprovedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showApproved() }

        viewCommands.afterApply(command)
    }

    /**
     * setTitle may receive an empty string, which EsiaStatusWidgetPresenter.show sends when
     * neither name is present; it is queued and replayed like any other title.
     */
    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setTitle(title) }

        viewCommands.afterApply(command)
    }

    /**
     * EsiaStatusWidgetPresenter passes initials(...).orEmpty() here, so an empty string stands for
     * no initials; the newest value replaces the queued one.
     */
    override fun setInitials(initials: String) {
        val command = SetInitialsCommand(initials)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setInitials(initials) }

        viewCommands.afterApply(command)
    }

    /**
     * A null count is a real state: EsiaStatusWidgetPresenter sends null for one profile or none
     * and the size for two or more, e.g. three profiles queue setPersonsCount(3).
     */
    override fun setPersonsCount(count: Int?) {
        val command = SetPersonsCountCommand(count)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setPersonsCount(count) }

        viewCommands.afterApply(command)
    }

    /**
     * EsiaStatusWidgetPresenter.load calls this on subscribe and hideLoading in doFinally; with
     * the shared tag "loading", a load that finishes while no view is attached leaves only
     * hideLoading to replay.
     */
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
     * The queued command holds the error and all its callbacks until another showErrorInfo
     * replaces it, so a view attached later gets the same actions.
     */
    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

        viewCommands.afterApply(command)
    }

    /**
     * Tagged apart from showErrorInfo, this call cannot evict a queued error; both stay queued and
     * replay runs them in queue order.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    /**
     * The tag string given to ViewCommand, here "status", is what eviction compares, so these
     * three classes replace one another.
     */
    inner class ShowWarningCommand() : ViewCommand<NoEsiaBioStatusView>("status", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.showWarning()
        }
    }

    inner class ShowNotApprovedCommand() : ViewCommand<NoEsiaBioStatusView>("status", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.showNotApproved()
        }
    }

    inner class ShowApprovedCommand() : ViewCommand<NoEsiaBioStatusView>("status", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.showApproved()
        }
    }

    inner class SetTitleCommand(val title: String) : ViewCommand<NoEsiaBioStatusView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.setTitle(title)
        }
    }

    inner class SetInitialsCommand(val initials: String) : ViewCommand<NoEsiaBioStatusView>("setInitials", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.setInitials(initials)
        }
    }

    inner class SetPersonsCountCommand(val count: Int?) : ViewCommand<NoEsiaBioStatusView>("setPersonsCount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.setPersonsCount(count)
        }
    }

    inner class ShowLoadingCommand() : ViewCommand<NoEsiaBioStatusView>("loading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand() : ViewCommand<NoEsiaBioStatusView>("loading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.hideLoading()
        }
    }

    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<NoEsiaBioStatusView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand() : ViewCommand<NoEsiaBioStatusView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusView) {
            view.hideErrorInfo()
        }
    }
}
