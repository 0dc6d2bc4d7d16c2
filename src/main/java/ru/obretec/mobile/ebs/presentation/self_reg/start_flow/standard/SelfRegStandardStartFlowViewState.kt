/*
 * Buffers the standard start flow screen's calls as Moxy commands: run queues each one, forwards
 * it to every attached view, then reports it applied, so the queue's strategies decide what a
 * later view receives.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard

import android.content.Intent
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Moxy view state for the standard start flow screen: each call is kept as a command and replayed to a
 * view that attaches later, the one-shot ones only once.
 */
class `SelfRegStandardStartFlowView$$State` : MvpViewState<SelfRegStandardStartFlowView>(), SelfRegStandardStartFlowView {

    /**
     * The command is queued before the no-view check, so a call made while nothing is attached is
     * still replayed on attach; afterApply comes only after the views got it, which is when a
     * one-shot command can leave the queue.
     */
    private fun run(command: ViewCommand<SelfRegStandardStartFlowView>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) command.apply(view)
        viewCommands.afterApply(command)
    }

    /**
     * The callbacks are captured in the command, so a view attached later gets the same retry,
     * exit, home, redirect and close actions along with the error.
     */
    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        retryAction: (() -> Unit)?,
        exitAction: (() -> Unit)?,
        homeAction: (() -> Unit)?,
        redirectAction: (() -> Unit)?,
        keepOnExit: Boolean,
        fallBackMessageId: Int,
        closeAction: (() -> Unit)?
    ) = run(object : ViewCommand<SelfRegStandardStartFlowView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegStandardStartFlowView) = view.showErrorInfo(
            errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction
        )
    })

    override fun hideErrorInfo() = run(object : ViewCommand<SelfRegStandardStartFlowView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegStandardStartFlowView) = view.hideErrorInfo()
    })

    /**
     * The dialog is shown once only: after it reaches a view it is not replayed, so a recreated
     * screen does not pop it up again.
     */
    override fun showSkipAlertDialog(fConfirm: () -> Unit, fCancel: () -> Unit) =
        run(object : ViewCommand<SelfRegStandardStartFlowView>("showSkipAlertDialog", OneExecutionStateStrategy::class.java) {
            override fun apply(view: SelfRegStandardStartFlowView) = view.showSkipAlertDialog(fConfirm, fCancel)
        })

    /**
     * The result code and intent are held in the queued command until a view takes them.
     */
    override fun setSelfRegResultCode(resultCode: Int, data: Intent?) =
        run(object : ViewCommand<SelfRegStandardStartFlowView>("setSelfRegResultCode", AddToEndSingleStrategy::class.java) {
            override fun apply(view: SelfRegStandardStartFlowView) = view.setSelfRegResultCode(resultCode, data)
        })

    // Progress shown and hidden share one tag, so only the latest replays.
    override fun showProgress() = run(object : ViewCommand<SelfRegStandardStartFlowView>("progress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegStandardStartFlowView) = view.showProgress()
    })

    override fun hideProgress() = run(object : ViewCommand<SelfRegStandardStartFlowView>("progress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegStandardStartFlowView) = view.hideProgress()
    })
}
