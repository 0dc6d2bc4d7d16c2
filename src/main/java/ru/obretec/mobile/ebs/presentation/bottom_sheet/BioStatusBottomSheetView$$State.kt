/*
 * Sits between BioStatusBottomSheetPresenter and its views under Moxy. Each method wraps its
 * arguments in a command, queues it, runs it on every attached view and lets the queue finish it;
 * with no view attached the command only waits. Content commands use AddToEndSingleStrategy, so
 * the queue keeps the newest of each kind and replays them to a later view. returnResult,
 * closeSheet, applyArguments and resetView use OneExecutionStateStrategy and run once, on the
 * current view or on the next one to attach.
 */
package ru.obretec.mobile.ebs.presentation.bottom_sheet

import android.os.Parcelable
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.main.Description
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatusAttribute

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `BioStatusBottomSheetView$$State` : MvpViewState<BioStatusBottomSheetView>(), BioStatusBottomSheetView {

    /**
     * A result is one-shot: afterApply removes it once it is delivered, so a recreated sheet does
     * not send it again.
     */
    override fun returnResult(requestCode: Int, result: Parcelable?) {
        val command = ReturnResultCommand(requestCode, result)
        viewCommands.beforeApply(command)

        // With no view the method stops before afterApply, so a result or close sent while
        // detached still reaches the next view that attaches.
        if (hasNotView()) return

        views.forEach { it.returnResult(requestCode, result) }

        viewCommands.afterApply(command)
    }

    /**
     * The presenter queues this after returnResult, so on replay the result is handed over before
     * the sheet closes.
     */
    override fun closeSheet() {
        val command = CloseSheetCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.closeSheet() }

        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy the queued title is dropped and this one appended, so after two
     * initialize calls only the second title remains.
     */
    override fun setTitle(titleStringRes: Int) {
        val command = SetTitleCommand(titleStringRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setTitle(titleStringRes) }

        viewCommands.afterApply(command)
    }

    /**
     * Kept for replay, so a view attached later inflates the button stub too; a repeated call
     * moves it to the end of the queue.
     */
    override fun inflateStub(sectionLayoutRes: Int) {
        val command = InflateStubCommand(sectionLayoutRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.inflateStub(sectionLayoutRes) }

        viewCommands.afterApply(command)
    }

    /**
     * A null resource is queued like any other value and passed on as null.
     */
    override fun setSecondaryButtonText(textRes: Int?) {
        val command = SetSecondaryButtonTextCommand(textRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setSecondaryButtonText(textRes) }

        viewCommands.afterApply(command)
    }

    /**
     * Sent from onInflated, so the first time it is queued after the stub it targets.
     */
    override fun setPrimaryButtonText(textRes: Int) {
        val command = SetPrimaryButtonTextCommand(textRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setPrimaryButtonText(textRes) }

        viewCommands.afterApply(command)
    }

    /**
     * The icon resource may be null and is passed on as null.
     */
    override fun setStatusIcon(iconRes: Int?) {
        val command = SetStatusIconCommand(iconRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setStatusIcon(iconRes) }

        viewCommands.afterApply(command)
    }

    /**
     * Takes the already resolved string, not a resource id.
     */
    override fun setStatusText(text: String?) {
        val command = SetStatusTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setStatusText(text) }

        viewCommands.afterApply(command)
    }

    override fun setAttributes(attributes: List<BioStatusAttribute>) {
        val command = SetAttributesCommand(attributes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setAttributes(attributes) }

        viewCommands.afterApply(command)
    }

    /**
     * Runs once: afterApply removes it, so a recreated view does not hand over its arguments again
     * because of this command.
     */
    override fun applyArguments() {
        val command = ApplyArgumentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.applyArguments() }

        viewCommands.afterApply(command)
    }

    /**
     * The vararg arrives as an array and is stored that way; apply spreads it back into separate
     * arguments.
     */
    override fun showDescription(description: Description?, vararg args: String) {
        val command = ShowDescriptionCommand(description, args)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showDescription(description, *args) }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the identity provider model so a later view gets the same button.
     */
    override fun applyIdpButton(params: AuthIdentityProviderModel) {
        val command = ApplyIdpButtonCommand(params)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.applyIdpButton(params) }

        viewCommands.afterApply(command)
    }

    /**
     * Overrides the interface's empty default so the reset is queued and dispatched like the other
     * calls, but only once.
     */
    override fun resetView() {
        val command = ResetViewCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.resetView() }

        viewCommands.afterApply(command)
    }

    /**
     * Show and hide are separate command classes, so both can stay queued: show, hide, show leaves
     * hide then show, and a new view ends with the error shown.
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
     * Holds the request code and the nullable extra for a single delivery.
     */
    inner class ReturnResultCommand(val requestCode: Int, val result: Parcelable?) : ViewCommand<BioStatusBottomSheetView>("returnResult", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.returnResult(requestCode, result)
        }
    }

    /**
     * Carries no arguments; closing is one-shot, so a recreated view is not closed again by
     * replay.
     */
    inner class CloseSheetCommand() : ViewCommand<BioStatusBottomSheetView>("closeSheet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.closeSheet()
        }
    }

    inner class SetTitleCommand(val titleStringRes: Int) : ViewCommand<BioStatusBottomSheetView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.setTitle(titleStringRes)
        }
    }

    inner class InflateStubCommand(val sectionLayoutRes: Int) : ViewCommand<BioStatusBottomSheetView>("inflateStub", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.inflateStub(sectionLayoutRes)
        }
    }

    inner class SetSecondaryButtonTextCommand(val textRes: Int?) : ViewCommand<BioStatusBottomSheetView>("setSecondaryButtonText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.setSecondaryButtonText(textRes)
        }
    }

    inner class SetPrimaryButtonTextCommand(val textRes: Int) : ViewCommand<BioStatusBottomSheetView>("setPrimaryButtonText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.setPrimaryButtonText(textRes)
        }
    }

    inner class SetStatusIconCommand(val iconRes: Int?) : ViewCommand<BioStatusBottomSheetView>("setStatusIcon", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.setStatusIcon(iconRes)
        }
    }

    inner class SetStatusTextCommand(val text: String?) : ViewCommand<BioStatusBottomSheetView>("setStatusText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.setStatusText(text)
        }
    }

    inner class SetAttributesCommand(val attributes: List<BioStatusAttribute>) : ViewCommand<BioStatusBottomSheetView>("setAttributes", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.setAttributes(attributes)
        }
    }

    /**
     * One-shot, like the result and close commands.
     */
    inner class ApplyArgumentsCommand() : ViewCommand<BioStatusBottomSheetView>("applyArguments", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.applyArguments()
        }
    }

    /**
     * The stored array is replayed with the spread operator, which passes its strings as the
     * vararg.
     */
    inner class ShowDescriptionCommand(val description: Description?, val args: Array<out String>) : ViewCommand<BioStatusBottomSheetView>("showDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.showDescription(description, *args)
        }
    }

    inner class ApplyIdpButtonCommand(val params: AuthIdentityProviderModel) : ViewCommand<BioStatusBottomSheetView>("applyIdpButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.applyIdpButton(params)
        }
    }

    inner class ResetViewCommand() : ViewCommand<BioStatusBottomSheetView>("resetView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.resetView()
        }
    }

    /**
     * Keeps all nine error arguments, lambdas included, so a replayed error still offers its
     * actions.
     */
    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<BioStatusBottomSheetView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    /**
     * No arguments; under AddToEndSingle a new hide replaces only the queued hide.
     */
    inner class HideErrorInfoCommand() : ViewCommand<BioStatusBottomSheetView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BioStatusBottomSheetView) {
            view.hideErrorInfo()
        }
    }
}
