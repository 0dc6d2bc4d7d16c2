/*
 * Records each command sent to the biometric photo screen and forwards it to every attached view,
 * so a view that attaches later, for example after recreation, is brought to the same state by
 * replay. Every method follows one pattern: wrap the arguments in a command, let the strategy
 * update the queue in beforeApply, stop if no view is attached, call each view, then call
 * afterApply. AddToEndSingle commands stay queued with only their latest call, while takePhoto and
 * showSkipAlertDialog run once and are then dropped. The last four methods come from
 * SelfRegBaseView.
 */
package ru.obretec.mobile.ebs.presentation.self_reg

import android.content.Intent
import android.net.Uri

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Implements the view interface itself, so a presenter calls it exactly as it would call the view.
 */
class `SelfRegBioTakePhotoView$$State` : MvpViewState<SelfRegBioTakePhotoView>(), SelfRegBioTakePhotoView {

    override fun takePhoto(photoPath: String) {
        val command = TakePhotoCommand(photoPath)
        // beforeApply comes first so the command is queued even when no view is attached; that
        // queued copy is what a later view receives.
        viewCommands.beforeApply(command)

        // With no view, the method returns here and afterApply is skipped, so a one-shot command
        // stays queued until a view takes it.
        if (hasNotView()) return

        for (view in views) {
            view.takePhoto(photoPath)
        }

        // afterApply is where OneExecutionStateStrategy removes the command; for the
        // AddToEndSingle commands below it leaves the queue unchanged.
        viewCommands.afterApply(command)
    }

    /**
     * One shot: a view that attaches later must not take the photo again.
     */
    inner class TakePhotoCommand(val photoPath: String) : ViewCommand<SelfRegBioTakePhotoView>("takePhoto", OneExecutionStateStrategy::class.java) {
        /**
         * Runs on replay to a view attaching after the call; views attached at call time were
         * called directly above.
         */
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.takePhoto(photoPath)
        }
    }

    override fun initCamera() {
        val command = InitCameraCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initCamera()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag identifies the command, so a second initCamera call replaces the first instead of
     * adding a copy, and a reattached view starts the camera once.
     */
    inner class InitCameraCommand : ViewCommand<SelfRegBioTakePhotoView>("initCamera", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.initCamera()
        }
    }

    override fun setPhotoHasBeenTakenState(uri: Uri) {
        val command = SetPhotoHasBeenTakenStateCommand(uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setPhotoHasBeenTakenState(uri)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the Uri so replay passes the same photo Uri to a recreated view.
     */
    inner class SetPhotoHasBeenTakenStateCommand(val uri: Uri) : ViewCommand<SelfRegBioTakePhotoView>("setPhotoHasBeenTakenState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.setPhotoHasBeenTakenState(uri)
        }
    }

    /**
     * The processing and photo-taken states use different tags, so both stay queued, ordered by
     * their latest calls. Example: processing, then taken, replays as processing followed by
     * taken, so the view ends in the taken state.
     */
    override fun setPhotoIsProcessingState() {
        val command = SetPhotoIsProcessingStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setPhotoIsProcessingState()
        }

        viewCommands.afterApply(command)
    }

    inner class SetPhotoIsProcessingStateCommand : ViewCommand<SelfRegBioTakePhotoView>("setPhotoIsProcessingState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.setPhotoIsProcessingState()
        }
    }

    override fun showInitAnimation() {
        val command = ShowInitAnimationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showInitAnimation()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowInitAnimationCommand : ViewCommand<SelfRegBioTakePhotoView>("showInitAnimation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.showInitAnimation()
        }
    }

    /**
     * Animations are replayed too: a reattached view plays the latest call of each animation
     * command again, in queue order.
     */
    override fun showTakePhotoInProcessAnimation() {
        val command = ShowTakePhotoInProcessAnimationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showTakePhotoInProcessAnimation()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowTakePhotoInProcessAnimationCommand : ViewCommand<SelfRegBioTakePhotoView>("showTakePhotoInProcessAnimation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.showTakePhotoInProcessAnimation()
        }
    }

    override fun showRetakeAnimation() {
        val command = ShowRetakeAnimationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showRetakeAnimation()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowRetakeAnimationCommand : ViewCommand<SelfRegBioTakePhotoView>("showRetakeAnimation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.showRetakeAnimation()
        }
    }

    /**
     * An override cannot restate the default, so a caller that passes nothing gets initial = true
     * from the interface; the command stores the resolved value.
     */
    override fun setInitialState(initial: Boolean) {
        val command = SetInitialStateCommand(initial)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setInitialState(initial)
        }

        viewCommands.afterApply(command)
    }

    inner class SetInitialStateCommand(val initialState: Boolean) : ViewCommand<SelfRegBioTakePhotoView>("setInitialState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.setInitialState(initialState)
        }
    }

    override fun setTitle(title: CharSequence) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setTitle(title)
        }

        viewCommands.afterApply(command)
    }

    inner class SetTitleCommand(val title: CharSequence) : ViewCommand<SelfRegBioTakePhotoView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.setTitle(title)
        }
    }

    /**
     * Declared by SelfRegBaseView; kept with AddToEndSingle, so the latest result code and Intent
     * are given again to a view that attaches later.
     */
    override fun setSelfRegResultCode(resultCode: Int, data: Intent?) {
        val command = SetSelfRegResultCodeCommand(resultCode, data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setSelfRegResultCode(resultCode, data)
        }

        viewCommands.afterApply(command)
    }

    inner class SetSelfRegResultCodeCommand(val resultCode: Int, val data: Intent?) : ViewCommand<SelfRegBioTakePhotoView>("setSelfRegResultCode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.setSelfRegResultCode(resultCode, data)
        }
    }

    override fun showSkipAlertDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
        val command = ShowSkipAlertDialogCommand(onConfirm, onCancel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSkipAlertDialog(onConfirm, onCancel)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-shot, so the skip dialog is not reopened on reattach; the caller's lambdas are held in
     * the queue until the command runs.
     */
    inner class ShowSkipAlertDialogCommand(val onConfirm: () -> Unit, val onCancel: () -> Unit) : ViewCommand<SelfRegBioTakePhotoView>("showSkipAlertDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.showSkipAlertDialog(onConfirm, onCancel)
        }
    }

    override fun showErrorInfo(errorInfo: ErrorInfo, error: ExceptionLog?, onTryAgain: (() -> Unit)?, onCallSupport: (() -> Unit)?, onBack: (() -> Unit)?, onChangeEGApp: (() -> Unit)?, invisibleTitle: Boolean, contentRes: Int, onChangeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, error, onTryAgain, onCallSupport, onBack, onChangeEGApp, invisibleTitle, contentRes, onChangeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorInfo(errorInfo, error, onTryAgain, onCallSupport, onBack, onChangeEGApp, invisibleTitle, contentRes, onChangeAction)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showErrorInfo and hideErrorInfo have separate tags, so both can sit in the queue: show then
     * hide replays in that order and leaves the error hidden, while a later show moves to the end
     * and leaves it shown.
     */
    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val error: ExceptionLog?, val onTryAgain: (() -> Unit)?, val onCallSupport: (() -> Unit)?, val onBack: (() -> Unit)?, val onChangeEGApp: (() -> Unit)?, val invisibleTitle: Boolean, val contentRes: Int, val onChangeAction: (() -> Unit)?) : ViewCommand<SelfRegBioTakePhotoView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.showErrorInfo(errorInfo, error, onTryAgain, onCallSupport, onBack, onChangeEGApp, invisibleTitle, contentRes, onChangeAction)
        }
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideErrorInfo()
        }

        viewCommands.afterApply(command)
    }

    inner class HideErrorInfoCommand : ViewCommand<SelfRegBioTakePhotoView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelfRegBioTakePhotoView) {
            view.hideErrorInfo()
        }
    }
}
