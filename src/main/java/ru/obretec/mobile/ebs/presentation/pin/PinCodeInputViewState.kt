/*
 * Buffers the PIN view's commands for the presenter whether or not a view is attached, using each
 * method's strategy from PinCodeInputView. Each method builds a command, lets beforeApply place it
 * in the queue, forwards it to every attached view and then calls afterApply. Commands under
 * AddToEndSingleStrategy keep only the newest of their class and replay on every attach. The four
 * under OneExecutionStateStrategy (the warning dialog, the error animation, the exit dialog and
 * the created dialog) are dropped once they reach a view.
 */
package ru.obretec.mobile.ebs.presentation.pin

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.ebs.core.api.registration.entity.EsiaUserName
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `PinCodeInputView$$State` : MvpViewState<PinCodeInputView>(), PinCodeInputView {

    override fun show() {
        val command = ShowCommand()
        // The command is queued before the view check, so calls made while detached are not lost
        // and run on the next attach.
        viewCommands.beforeApply(command)

        // Without a view the method stops here and skips afterApply. That is what keeps a
        // one-execution command queued until a view takes it.
        if (hasNotView()) return

        views.forEach { it.show() }

        viewCommands.afterApply(command)
    }

    /**
     * show and hide are separate classes, so both can sit in the queue. The one called last is
     * replayed last and decides the result.
     */
    override fun hide() {
        val command = HideCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hide() }

        viewCommands.afterApply(command)
    }

    /**
     * The presenter sends this once, on first attach. Later step changes come through
     * setPinCodeInputMode, whose command is queued after this one and replays after it.
     */
    override fun showPinCodeContent(inputMode: PinCodeInputViewMode, showLogo: Boolean, forgetPinVisible: Boolean) {
        val command = ShowPinCodeContentCommand(inputMode, showLogo, forgetPinVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPinCodeContent(inputMode, showLogo, forgetPinVisible) }

        viewCommands.afterApply(command)
    }

    /**
     * The presenter sends this on first attach only when a PIN is being made up. With no view
     * attached it waits in the queue, is shown once, and is then removed.
     */
    override fun showWarningDialog() {
        val command = ShowWarningDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showWarningDialog() }

        viewCommands.afterApply(command)
    }

    override fun setTitleUserFullName(userName: EsiaUserName) {
        val command = SetTitleUserFullNameCommand(userName)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setTitleUserFullName(userName) }

        viewCommands.afterApply(command)
    }

    /**
     * A repeated call replaces the queued mode. For example, GENERATE_PIN followed by CONFIRM_PIN
     * leaves only CONFIRM_PIN to replay.
     */
    override fun setPinCodeInputMode(pinCodeInputViewMode: PinCodeInputViewMode) {
        val command = SetPinCodeInputModeCommand(pinCodeInputViewMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setPinCodeInputMode(pinCodeInputViewMode) }

        viewCommands.afterApply(command)
    }

    override fun setExitButtonVisibility(visible: Boolean) {
        val command = SetExitButtonVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setExitButtonVisibility(visible) }

        viewCommands.afterApply(command)
    }

    /**
     * The callback is stored in the command. Because the command runs once, a view that attaches
     * after it has run never receives the callback.
     */
    override fun setPinCodeError(pinCodeInputViewMode: PinCodeInputViewMode, animationEndAction: () -> Unit) {
        val command = SetPinCodeErrorCommand(pinCodeInputViewMode, animationEndAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setPinCodeError(pinCodeInputViewMode, animationEndAction) }

        // For this one-execution command, afterApply removes it from the queue now that a view has
        // it.
        viewCommands.afterApply(command)
    }

    override fun showExitDialog() {
        val command = ShowExitDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showExitDialog() }

        viewCommands.afterApply(command)
    }

    /**
     * This runs once, so a view that attaches again after the dialog was shown does not get it a
     * second time.
     */
    override fun showPinCodeGeneratedDialog() {
        val command = ShowPinCodeGeneratedDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPinCodeGeneratedDialog() }

        viewCommands.afterApply(command)
    }

    /**
     * Only the last count survives. Typing three digits queues 1, 2 and 3 in turn, but a
     * reattached view replays just 3.
     */
    override fun setPinCodeEntered(digitsLength: Int) {
        val command = SetPinCodeEnteredCommand(digitsLength)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setPinCodeEntered(digitsLength) }

        viewCommands.afterApply(command)
    }

    /**
     * This is a different class from setPinCodeEntered, so after a failed check both stay queued.
     * A later setPinCodeEntered(0) replaces the older entered command and replays after the
     * errored one.
     */
    override fun setPinCodeErrored(digitsLength: Int) {
        val command = SetPinCodeErroredCommand(digitsLength)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setPinCodeErrored(digitsLength) }

        viewCommands.afterApply(command)
    }

    override fun setForgotPinVisibility(visible: Boolean) {
        val command = SetForgotPinVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setForgotPinVisibility(visible) }

        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy the command is queued together with its lambdas. A retry such
     * as the presenter's savePin(pin) is therefore replayed to each attaching view until a newer
     * showErrorInfo replaces it.
     */
    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

        viewCommands.afterApply(command)
    }

    /**
     * A later showErrorInfo moves behind this command in the queue. After show, hide, show, a
     * reattached view replays hide and then show, and ends with the error visible.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy matches on each inner command's class, not its tag string, when it
     * replaces an earlier command.
     */
    inner class ShowCommand() : ViewCommand<PinCodeInputView>(
        "show",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.show()
        }
    }

    inner class HideCommand() : ViewCommand<PinCodeInputView>(
        "hide",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.hide()
        }
    }

    inner class ShowPinCodeContentCommand(val inputMode: PinCodeInputViewMode, val showLogo: Boolean, val forgetPinVisible: Boolean) : ViewCommand<PinCodeInputView>(
        "showPinCodeContent",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.showPinCodeContent(inputMode, showLogo, forgetPinVisible)
        }
    }

    /**
     * The queue reads the strategy passed here, not the interface annotation, so the two must
     * agree.
     */
    inner class ShowWarningDialogCommand() : ViewCommand<PinCodeInputView>(
        "showWarningDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.showWarningDialog()
        }
    }

    inner class SetTitleUserFullNameCommand(val userName: EsiaUserName) : ViewCommand<PinCodeInputView>(
        "setTitleUserFullName",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.setTitleUserFullName(userName)
        }
    }

    inner class SetPinCodeInputModeCommand(val pinCodeInputViewMode: PinCodeInputViewMode) : ViewCommand<PinCodeInputView>(
        "setPinCodeInputMode",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.setPinCodeInputMode(pinCodeInputViewMode)
        }
    }

    inner class SetExitButtonVisibilityCommand(val visible: Boolean) : ViewCommand<PinCodeInputView>(
        "setExitButtonVisibility",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.setExitButtonVisibility(visible)
        }
    }

    /**
     * animationEndAction is the presenter's next step after a wrong PIN: clearing the dots after a
     * failed check, or returning to GENERATE_PIN after a mismatched repeat.
     */
    inner class SetPinCodeErrorCommand(val pinCodeInputViewMode: PinCodeInputViewMode, val animationEndAction: () -> Unit) : ViewCommand<PinCodeInputView>(
        "setPinCodeError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.setPinCodeError(pinCodeInputViewMode, animationEndAction)
        }
    }

    inner class ShowExitDialogCommand() : ViewCommand<PinCodeInputView>(
        "showExitDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.showExitDialog()
        }
    }

    inner class ShowPinCodeGeneratedDialogCommand() : ViewCommand<PinCodeInputView>(
        "showPinCodeGeneratedDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.showPinCodeGeneratedDialog()
        }
    }

    /**
     * digitsLength is 0 after a step change or a failed check. While typing it is at most
     * PinCodeRoundView.PIN_LENGTH, because onDigitClick stops there.
     */
    inner class SetPinCodeEnteredCommand(val digitsLength: Int) : ViewCommand<PinCodeInputView>(
        "setPinCodeEntered",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.setPinCodeEntered(digitsLength)
        }
    }

    inner class SetPinCodeErroredCommand(val digitsLength: Int) : ViewCommand<PinCodeInputView>(
        "setPinCodeErrored",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.setPinCodeErrored(digitsLength)
        }
    }

    inner class SetForgotPinVisibilityCommand(val visible: Boolean) : ViewCommand<PinCodeInputView>(
        "setForgotPinVisibility",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.setForgotPinVisibility(visible)
        }
    }

    /**
     * The lambdas capture the presenter, so it stays reachable for as long as this command stays
     * in the queue.
     */
    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<PinCodeInputView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand : ViewCommand<PinCodeInputView>(
        "hideErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PinCodeInputView) {
            view.hideErrorInfo()
        }
    }
}
