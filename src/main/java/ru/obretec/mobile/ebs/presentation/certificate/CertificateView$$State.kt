/*
 * Queues CertificateView calls under Moxy, runs each on the attached views and replays what it
 * keeps to views that attach later. Every command here uses AddToEndSingleStrategy, so the queue
 * holds at most one of each kind and a recreated screen gets back its progress state, certificate
 * and error.
 */
package ru.obretec.mobile.ebs.presentation.certificate

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.security.skzi.api.CertificateInfo
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `CertificateView$$State` : MvpViewState<CertificateView>(), CertificateView {

    /**
     * Show progress and hide progress are separate classes, so both stay queued and their order
     * decides the result. Show then hide replays as hidden, and a later show moves to the end and
     * replays as shown.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        // With no view attached the command waits in the queue and reaches the next view that
        // attaches.
        if (hasNotView()) return

        views.forEach { it.showProgress() }

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * Only the newest certificate stays queued; an earlier one is dropped before this one is
     * appended.
     */
    override fun showCertificateInfo(certificateInfo: CertificateInfo) {
        val command = ShowCertificateInfoCommand(certificateInfo)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showCertificateInfo(certificateInfo) }

        viewCommands.afterApply(command)
    }

    /**
     * Showing and hiding the error follow the same ordering as progress: whichever of the two came
     * later is replayed last.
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

    /**
     * Carries no arguments; its class alone tells it apart from HideProgressCommand in the queue.
     */
    inner class ShowProgressCommand() : ViewCommand<CertificateView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CertificateView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand() : ViewCommand<CertificateView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CertificateView) {
            view.hideProgress()
        }
    }

    inner class ShowCertificateInfoCommand(val certificateInfo: CertificateInfo) : ViewCommand<CertificateView>("showCertificateInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CertificateView) {
            view.showCertificateInfo(certificateInfo)
        }
    }

    /**
     * Keeps all nine error arguments, lambdas included, so a replayed error still offers its
     * retry.
     */
    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<CertificateView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CertificateView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand() : ViewCommand<CertificateView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CertificateView) {
            view.hideErrorInfo()
        }
    }
}
