/*
 * Mirrors every call on the standard onboarding view into a Moxy command queue and passes it on to
 * any currently attached views. Views that attach later are brought up to date from the queue.
 * Each override builds a command and hands it to beforeApply. It returns early when no view is
 * attached, and otherwise calls the views and then afterApply. The strategies keep the latest
 * error and result-code state for replay, while the skip dialog is delivered a single time.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.onboarding.standard

import android.content.Intent

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `SelfRegStandardOnboardingView$$State` : MvpViewState<SelfRegStandardOnboardingView>(),
	SelfRegStandardOnboardingView {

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
		// Queuing comes first, so the call is not lost when no view is attached yet. The queued
		// command is applied on attach.
		viewCommands.beforeApply(command)
		// An early return leaves afterApply uncalled, which is what keeps a one-execution command
		// pending for the next view.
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

		// The one-execution strategy removes the skip dialog command once the views have received
		// it, so a view recreated later will not show the dialog a second time.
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


	inner class ShowSkipAlertDialogCommand(
		val onConfirm : () -> Unit,
		val onCancel : () -> Unit
	) : ViewCommand<SelfRegStandardOnboardingView>("showSkipAlertDialog", OneExecutionStateStrategy::class.java) {

		override fun apply(view: SelfRegStandardOnboardingView) {
			view.showSkipAlertDialog(onConfirm, onCancel)
		}
	}

	/**
	 * Under AddToEndSingle, a new result code replaces any earlier queued one. Setting codes 0 and
	 * then -1 while detached leaves only -1 to apply on attach.
	 */
	inner class SetSelfRegResultCodeCommand(
		val resultCode : Int, val data: Intent?
	) : ViewCommand<SelfRegStandardOnboardingView>("setSelfRegResultCode", AddToEndSingleStrategy::class.java) {

		override fun apply(view: SelfRegStandardOnboardingView) {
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
									 val fifthAction: (() -> Unit)?) : ViewCommand<SelfRegStandardOnboardingView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
		override fun apply(view: SelfRegStandardOnboardingView) {
			view.showErrorInfo(info, exceptionLog, firstAction, secondAction, thirdAction, fourthAction, flag, value, fifthAction)
		}
	}

	/**
	 * Show and hide are separate classes, so the queue keeps both in call order. Show followed by
	 * hide replays as a hidden error, and hide followed by show replays as a visible one.
	 */
	inner class HideErrorInfoCommand : ViewCommand<SelfRegStandardOnboardingView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {

		override fun apply(view: SelfRegStandardOnboardingView) {
			view.hideErrorInfo()
		}
	}
}
