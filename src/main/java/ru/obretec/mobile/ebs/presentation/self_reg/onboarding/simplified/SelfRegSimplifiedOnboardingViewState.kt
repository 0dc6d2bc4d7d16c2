/*
 * Records each call made on the simplified onboarding view and passes it on to any attached views,
 * so a view that attaches later still gets the state it missed. Each override wraps its arguments
 * in a command, lets Moxy's command queue place it by the command's strategy, and then calls the
 * attached views directly. Error-screen and result-code commands keep only their latest instance
 * for replay. The skip dialog command is kept only until it has been delivered once.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.onboarding.simplified

import android.content.Intent

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `SelfRegSimplifiedOnboardingView$$State` : MvpViewState<SelfRegSimplifiedOnboardingView>(),
	SelfRegSimplifiedOnboardingView {

	override fun showErrorInfo(info: ErrorInfo,
							   exceptionLog: ExceptionLog?,
							   firstAction: (() -> Unit)?,
							   secondAction: (() -> Unit)?,
							   thirdAction: (() -> Unit)?,
							   fourthAction: (() -> Unit)?,
							   flag: Boolean,
							   value: Int,
							   fifthAction: (() -> Unit)?) {
		val command = ShowErrorInfoCommand(info, exceptionLog, firstAction, secondAction, thirdAction, fourthAction, flag, value, fifthAction)
		// The command is queued before the check for views, so with no view attached it waits in
		// the queue and is applied when one attaches.
		viewCommands.beforeApply(command)
		// Returning here skips afterApply, so a one-execution command stays queued until an
		// attaching view runs it.
		if (hasNotView()) return

		for (view in views)
			view.showErrorInfo(info, exceptionLog, firstAction, secondAction, thirdAction, fourthAction, flag, value, fifthAction)

		viewCommands.afterApply(command)
	}

	override fun showSkipAlertDialog(fConfirm: () -> Unit,
									 fCancel: () -> Unit) {
		val command = ShowSkipAlertDialogCommand(fConfirm, fCancel)
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views)
			view.showSkipAlertDialog(fConfirm, fCancel)

		// After a direct delivery, the one-execution strategy drops this command here, so a
		// recreated view does not show the skip dialog again.
		viewCommands.afterApply(command)
	}

	override fun setSelfRegResultCode(resultCode: Int, data: Intent?) {
		val command = SetSelfRegResultCodeCommand(resultCode, data)
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views)
			view.setSelfRegResultCode(resultCode, data)

		viewCommands.afterApply(command)
	}

	override fun hideErrorInfo() {
		val command = HideErrorInfoCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views)
			view.hideErrorInfo()

		viewCommands.afterApply(command)
	}


	/**
	 * Keeps the confirm and cancel callbacks so that a view attaching later can still show the
	 * dialog with the same handlers.
	 */
	inner class ShowSkipAlertDialogCommand(
		val onConfirm : () -> Unit,
		val onCancel : () -> Unit
	) : ViewCommand<SelfRegSimplifiedOnboardingView>("showSkipAlertDialog", OneExecutionStateStrategy::class.java) {

		override fun apply(view: SelfRegSimplifiedOnboardingView) {
			view.showSkipAlertDialog(onConfirm, onCancel)
		}
	}

	inner class SetSelfRegResultCodeCommand(
		val resultCode : Int, val data: Intent?
	) : ViewCommand<SelfRegSimplifiedOnboardingView>("setSelfRegResultCode", AddToEndSingleStrategy::class.java) {

		override fun apply(view: SelfRegSimplifiedOnboardingView) {
			view.setSelfRegResultCode(resultCode, data)
		}
	}

	inner class ShowErrorInfoCommand(val info: ErrorInfo,
									 val exceptionLog: ExceptionLog?,
									 val firstAction: (() -> Unit)?,
									 val secondAction: (() -> Unit)?,
									 val thirdAction: (() -> Unit)?,
									 val fourthAction: (() -> Unit)?,
									 val flag: Boolean,
									 val value: Int,
									 val fifthAction: (() -> Unit)?) : ViewCommand<SelfRegSimplifiedOnboardingView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
		override fun apply(view: SelfRegSimplifiedOnboardingView) {
			view.showErrorInfo(info, exceptionLog, firstAction, secondAction, thirdAction, fourthAction, flag, value, fifthAction)
		}
	}

	/**
	 * Hide and show are different command classes, so AddToEndSingle keeps both. Calling show and
	 * then hide leaves the queue as show, hide, and a reattached view ends up with the error
	 * hidden. Another show afterwards gives hide, show.
	 */
	inner class HideErrorInfoCommand : ViewCommand<SelfRegSimplifiedOnboardingView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {

		override fun apply(view: SelfRegSimplifiedOnboardingView) {
			view.hideErrorInfo()
		}
	}
}
