/*
 * Stands between the photo requirements presenter and its views. It turns each view call into a
 * Moxy command, queues it by its strategy and passes it straight to any attached views. A view
 * that attaches later receives the queued commands in order. The latest error state and result
 * code are kept for replay, while the skip dialog command runs once and is then dropped.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements

import android.content.Intent

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `SelfRegPhotoRequirementsView$$State`: MvpViewState<SelfRegPhotoRequirementsView>(),
	SelfRegPhotoRequirementsView {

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
		// Queuing before checking for views means that a call made while detached still reaches
		// the view when it attaches.
		viewCommands.beforeApply(command)
		// With no view, afterApply is skipped, so a one-execution command stays in the queue until
		// an attaching view applies it.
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

		// This is where the one-execution strategy removes the delivered skip dialog command, so a
		// recreated view will not get it again.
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
	) : ViewCommand<SelfRegPhotoRequirementsView>("showSkipAlertDialog", OneExecutionStateStrategy::class.java) {

		override fun apply(view: SelfRegPhotoRequirementsView) {
			view.showSkipAlertDialog(onConfirm, onCancel)
		}
	}

	/**
	 * AddToEndSingle drops any older result-code command before adding this one, so only the most
	 * recent code and data are replayed.
	 */
	inner class SetSelfRegResultCodeCommand(
		val resultCode : Int, val data: Intent?
	) : ViewCommand<SelfRegPhotoRequirementsView>("setSelfRegResultCode", AddToEndSingleStrategy::class.java) {

		override fun apply(view: SelfRegPhotoRequirementsView) {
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
									 val fifthAction: (() -> Unit)?) : ViewCommand<SelfRegPhotoRequirementsView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
		override fun apply(view: SelfRegPhotoRequirementsView) {
			view.showErrorInfo(info, exceptionLog, firstAction, secondAction, thirdAction, fourthAction, flag, value, fifthAction)
		}
	}

	/**
	 * Because hide is a different class from show, queuing it does not remove a pending show. Show
	 * then hide replays as a hidden error, and a further show makes the error visible again.
	 */
	inner class HideErrorInfoCommand : ViewCommand<SelfRegPhotoRequirementsView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {

		override fun apply(view: SelfRegPhotoRequirementsView) {
			view.hideErrorInfo()
		}
	}
}
