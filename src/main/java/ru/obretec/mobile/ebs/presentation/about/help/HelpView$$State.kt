/*
 * Sits between HelpPresenter and the help screen. Each HelpView call is wrapped in a command and
 * passed to viewCommands.beforeApply, so its strategy can update the buffer; the command is then
 * applied to every attached view and passed to afterApply. When no view is attached, the method
 * returns after beforeApply, so the command waits in the buffer and Moxy replays it when a view
 * attaches. Every command here uses AddToEndSingleStrategy, which drops the earlier command of the
 * same class and appends the new one, so the buffer holds at most one command of each class,
 * newest last.
 */
package ru.obretec.mobile.ebs.presentation.about.help

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `HelpView$$State` : MvpViewState<HelpView>(), HelpView {

    override fun showScreenParts(screenParts: List<Any>) {
        val command = ShowScreenPartsCommand(screenParts)
        viewCommands.beforeApply(command)

        // With no view, the command is only buffered; the replay on attach delivers it later.
        if (hasNotView()) return

        views.forEach { it.showScreenParts(screenParts) }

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

    override fun setContentVisible(isVisible: Boolean) {
        val command = SetContentVisibleCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setContentVisible(isVisible) }

        viewCommands.afterApply(command)
    }

    /**
     * Replay gives a re-attached view the placeholder again; per HelpView, the view answers with
     * onQuestionsShown, which has the presenter load the categories once more.
     */
    override fun showQuestions(questions: List<String>) {
        val command = ShowQuestionsCommand(questions)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showQuestions(questions) }

        viewCommands.afterApply(command)
    }

    /**
     * The command keeps all nine arguments, lambdas included, so a replayed error screen still has
     * the presenter's retry action.
     */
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

    inner class ShowScreenPartsCommand(val screenParts: List<Any>) : ViewCommand<HelpView>(
        "showScreenParts",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.showScreenParts(screenParts)
        }
    }

    /**
     * Example: showLoading, hideLoading, showLoading leave the buffer as hideLoading then
     * showLoading, since each class keeps only its newest command, so a re-attached view ends up
     * loading.
     */
    inner class ShowLoadingCommand() : ViewCommand<HelpView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand() : ViewCommand<HelpView>(
        "hideLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.hideLoading()
        }
    }

    /**
     * isVisible is fixed at call time; only the latest value survives in the buffer.
     */
    inner class SetContentVisibleCommand(val isVisible: Boolean) : ViewCommand<HelpView>(
        "setContentVisible",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.setContentVisible(isVisible)
        }
    }

    inner class ShowQuestionsCommand(val questions: List<String>) : ViewCommand<HelpView>(
        "showQuestions",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.showQuestions(questions)
        }
    }

    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<HelpView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    /**
     * hideErrorInfo and showErrorInfo are separate classes, so both stay buffered; whichever came
     * last is replayed last and wins, so show then hide replays as shown and then hidden.
     */
    inner class HideErrorInfoCommand() : ViewCommand<HelpView>(
        "hideErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.hideErrorInfo()
        }
    }
}
