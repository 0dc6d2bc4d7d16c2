/*
 * Buffers the simplified start flow's view calls through one shared helper. Each override wraps
 * its arguments in an anonymous command object, and run queues it, applies it to every attached
 * view and reports it applied. The skip dialog and the loaded signal use OneExecutionStateStrategy
 * and are dropped once applied, so a view that attaches later does not see them again. The rest
 * use AddToEndSingleStrategy and are replayed.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified

import android.content.Intent
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Moxy view state for the simplified start flow screen: each call is kept as a command and replayed to a
 * view that attaches later, the one-shot ones only once.
 */
class `SelfRegSimplifiedStartFlowView$$State` : MvpViewState<SelfRegSimplifiedStartFlowView>(), SelfRegSimplifiedStartFlowView {

    /**
     * Order matters here. Queuing before the view check keeps a call made while detached for the
     * next attach, and calling afterApply only after all views have run lets a one-shot command
     * leave the queue.
     */
    private fun run(command: ViewCommand<SelfRegSimplifiedStartFlowView>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) command.apply(view)
        viewCommands.afterApply(command)
    }

    /**
     * The anonymous command captures every argument, callbacks included, for replay.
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
    ) = run(object : ViewCommand<SelfRegSimplifiedStartFlowView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegSimplifiedStartFlowView) = view.showErrorInfo(
            errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction
        )
    })

    override fun hideErrorInfo() = run(object : ViewCommand<SelfRegSimplifiedStartFlowView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegSimplifiedStartFlowView) = view.hideErrorInfo()
    })

    /**
     * If no view is attached, the dialog waits in the queue and shows on the next attach, once.
     */
    override fun showSkipAlertDialog(fConfirm: () -> Unit, fCancel: () -> Unit) =
        run(object : ViewCommand<SelfRegSimplifiedStartFlowView>("showSkipAlertDialog", OneExecutionStateStrategy::class.java) {
            override fun apply(view: SelfRegSimplifiedStartFlowView) = view.showSkipAlertDialog(fConfirm, fCancel)
        })

    /**
     * The result code and the Intent stay held by the queued command for replay.
     */
    override fun setSelfRegResultCode(resultCode: Int, data: Intent?) =
        run(object : ViewCommand<SelfRegSimplifiedStartFlowView>("setSelfRegResultCode", AddToEndSingleStrategy::class.java) {
            override fun apply(view: SelfRegSimplifiedStartFlowView) = view.setSelfRegResultCode(resultCode, data)
        })

    // Progress shown and hidden share one tag, so only the latest replays.
    override fun showProgress() = run(object : ViewCommand<SelfRegSimplifiedStartFlowView>("progress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegSimplifiedStartFlowView) = view.showProgress()
    })

    override fun hideProgress() = run(object : ViewCommand<SelfRegSimplifiedStartFlowView>("progress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegSimplifiedStartFlowView) = view.hideProgress()
    })

    /**
     * Fired on success just before the onboarding route. It is one-shot, so a recreated view does
     * not receive it again.
     */
    override fun onStartFlowLoaded() =
        run(object : ViewCommand<SelfRegSimplifiedStartFlowView>("onStartFlowLoaded", OneExecutionStateStrategy::class.java) {
            override fun apply(view: SelfRegSimplifiedStartFlowView) = view.onStartFlowLoaded()
        })
}
