/*
 * Moxy view state for the help screen: it implements HelpBaseView itself, so the presenter calls
 * these methods and each call becomes a command that is recorded and then forwarded to the views.
 * Each method builds its command and passes it to viewCommands.beforeApply, where the
 * AddToEndSingle strategy drops any earlier command of the same kind and appends this one. It then
 * returns if no view is attached, else calls every view and ends with afterApply. A view that
 * attaches later gets the queued commands replayed through each command's apply.
 */
package ru.obretec.mobile.ebs.presentation.help

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.help.HelpItem

class `HelpBaseView$$State` : MvpViewState<HelpBaseView>(), HelpBaseView {

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)

        viewCommands.beforeApply(command)

        // With no view attached the command stays queued and the call ends; the view receives it
        // on attach.
        if (hasNotView()) return

        for (it in views) it.showLoading(show)

        viewCommands.afterApply(command)
    }

    override fun setItems(items: List<HelpItem>) {
        val command = SetItemsCommand(items)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (it in views) it.setItems(items)

        viewCommands.afterApply(command)
    }

    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        logging: ExceptionLog?,
        firstAction: (() -> Unit)?,
        secondAction: (() -> Unit)?,
        thirdAction: (() -> Unit)?,
        fourthAction: (() -> Unit)?,
        isError: Boolean,
        closeIcon: Int,
        lastAction: (() -> Unit)?,
    ) {
        // The command captures all nine arguments, including the action lambdas, so a replay shows
        // the same error screen with the same callbacks.
        val command = ShowErrorInfoCommand(
            errorInfo, logging, firstAction, secondAction, thirdAction, fourthAction, isError,
            closeIcon, lastAction
        )

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (it in views) it.showErrorInfo(
            errorInfo, logging, firstAction, secondAction, thirdAction, fourthAction, isError,
            closeIcon, lastAction
        )

        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (it in views) it.hideErrorInfo()

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle keeps only the newest showLoading command in the queue; for example, true
     * then false leaves just false to replay.
     */
    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<HelpBaseView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: HelpBaseView) {
            view.showLoading(show)
        }
    }

    inner class SetItemsCommand(val items: List<HelpItem>) :
        ViewCommand<HelpBaseView>("setItems", AddToEndSingleStrategy::class.java) {

        override fun apply(view: HelpBaseView) {
            view.setItems(items)
        }
    }

    inner class ShowErrorInfoCommand(
        val errorInfo: ErrorInfo,
        val logging: ExceptionLog?,
        val firstAction: (() -> Unit)?,
        val secondAction: (() -> Unit)?,
        val thirdAction: (() -> Unit)?,
        val fourthAction: (() -> Unit)?,
        val isError: Boolean,
        val closeIcon: Int,
        val lastAction: (() -> Unit)?,
    ) : ViewCommand<HelpBaseView>("showErrorInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: HelpBaseView) {
            view.showErrorInfo(
                errorInfo, logging, firstAction, secondAction, thirdAction, fourthAction, isError,
                closeIcon, lastAction
            )
        }
    }

    /**
     * Being a different command, hiding does not remove a queued showErrorInfo; on replay both run
     * in queue order, the later one last.
     */
    inner class HideErrorInfoCommand :
        ViewCommand<HelpBaseView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: HelpBaseView) {
            view.hideErrorInfo()
        }
    }
}
