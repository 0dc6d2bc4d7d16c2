/*
 * Sits between a presenter and its screens for the bank services list. Each call becomes a command
 * object, is recorded in the command queue, then is forwarded to every attached view. All commands
 * use AddToEndSingleStrategy, so the queue holds at most one command of each kind, placed at the
 * end. A screen that attaches later gets the latest loading flag, toolbar choice, items and error
 * state, in the order they last changed. The inner command classes keep each call's arguments so
 * the queue can repeat the call later.
 */
package ru.obretec.mobile.ebs.presentation.services

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.service.BankService

class `AllBankServicesView$$State` : MvpViewState<AllBankServicesView>(), AllBankServicesView {
    /**
     * All nine arguments are kept in the command, including the action callbacks, so a replayed
     * error still gets the same buttons; the lambdas and what they capture stay referenced while
     * the command is queued.
     */
    override fun showErrorInfo(info: ErrorInfo, log: ExceptionLog?, firstAction: (() -> Unit)?, secondAction: (() -> Unit)?, thirdAction: (() -> Unit)?, fourthAction: (() -> Unit)?, cancelable: Boolean, retryCount: Int, lastAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(info, log, firstAction, secondAction, thirdAction, fourthAction, cancelable, retryCount, lastAction)
        // The command is recorded before the view check, so a call made while no view is attached
        // is still kept for replay; the strategy first drops any older command of the same kind.
        viewCommands.beforeApply(command)
        // With no view attached nothing is forwarded and afterApply is skipped; the queued command
        // is applied when a view attaches.
        if (hasNotView()) return
        for (view in views) view.showErrorInfo(info, log, firstAction, secondAction, thirdAction, fourthAction, cancelable, retryCount, lastAction)
        // Under AddToEndSingleStrategy this step leaves the queue unchanged, so the command stays
        // for later replay.
        viewCommands.afterApply(command)
    }

    override fun startLoad() {
        // StartLoad and StopLoad are separate kinds, so both can stay queued at once.
        val command = StartLoadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.startLoad()
        viewCommands.afterApply(command)
    }

    override fun showLoading(isLoading: Boolean) {
        // Only the latest flag survives: showLoading(true) then showLoading(false) leaves a single
        // command holding false.
        val command = ShowLoadingCommand(isLoading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showLoading(isLoading)
        viewCommands.afterApply(command)
    }

    override fun setToolbarByBio(byBio: Boolean) {
        val command = SetToolbarByBioCommand(byBio)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setToolbarByBio(byBio)
        viewCommands.afterApply(command)
    }

    override fun stopLoad() {
        val command = StopLoadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.stopLoad()
        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        // Hiding and showing an error are different kinds. After showErrorInfo, hideErrorInfo,
        // showErrorInfo, the queue holds hide then show, so replay ends with the error shown.
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.hideErrorInfo()
        viewCommands.afterApply(command)
    }

    override fun enableSwipeToRefresh(enabled: Boolean) {
        val command = EnableSwipeToRefreshCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.enableSwipeToRefresh(enabled)
        viewCommands.afterApply(command)
    }

    override fun setItems(items: List<BankService>) {
        // The command keeps the list it was given, and a later setItems replaces it in the queue.
        val command = SetItemsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setItems(items)
        viewCommands.afterApply(command)
    }

    /**
     * Each command passes its method name as tag together with the strategy class; apply repeats
     * the original call on a view during replay.
     */
    inner class StartLoadCommand : ViewCommand<AllBankServicesView>("startLoad", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllBankServicesView) {
            view.startLoad()
        }
    }

    inner class ShowLoadingCommand(val isLoading: Boolean) : ViewCommand<AllBankServicesView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllBankServicesView) {
            view.showLoading(isLoading)
        }
    }

    inner class StopLoadCommand : ViewCommand<AllBankServicesView>("stopLoad", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllBankServicesView) {
            view.stopLoad()
        }
    }

    inner class SetItemsCommand(val items: List<BankService>) : ViewCommand<AllBankServicesView>("setItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllBankServicesView) {
            view.setItems(items)
        }
    }

    inner class EnableSwipeToRefreshCommand(val enabled: Boolean) : ViewCommand<AllBankServicesView>("enableSwipeToRefresh", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllBankServicesView) {
            view.enableSwipeToRefresh(enabled)
        }
    }

    inner class SetToolbarByBioCommand(val byBio: Boolean) : ViewCommand<AllBankServicesView>("setToolbarByBio", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllBankServicesView) {
            view.setToolbarByBio(byBio)
        }
    }

    /**
     * The fields mirror showErrorInfo's parameters one to one, so a replay passes the same
     * cancelable and retryCount values.
     */
    inner class ShowErrorInfoCommand(val info: ErrorInfo, val log: ExceptionLog?, val firstAction: (() -> Unit)?, val secondAction: (() -> Unit)?, val thirdAction: (() -> Unit)?, val fourthAction: (() -> Unit)?, val cancelable: Boolean, val retryCount: Int, val lastAction: (() -> Unit)?) : ViewCommand<AllBankServicesView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllBankServicesView) {
            view.showErrorInfo(info, log, firstAction, secondAction, thirdAction, fourthAction, cancelable, retryCount, lastAction)
        }
    }

    inner class HideErrorInfoCommand : ViewCommand<AllBankServicesView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllBankServicesView) {
            view.hideErrorInfo()
        }
    }
}
