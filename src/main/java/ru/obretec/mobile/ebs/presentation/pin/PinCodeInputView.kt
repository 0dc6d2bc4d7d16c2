/*
 * Names the commands the PIN presenter sends, with a strategy on each method because the interface
 * sets no default. On first attach the presenter sends showPinCodeContent, then reports each step
 * change and the number of dots filled. A failed entry calls setPinCodeErrored for the dots and
 * then setPinCodeError, whose end callback carries the presenter's next step.
 */
package ru.obretec.mobile.ebs.presentation.pin

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.core.api.registration.entity.EsiaUserName
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The PIN screen: its step, the dots entered, errors and dialogs. Dialogs and errors run once; the rest is replayed.
 */
interface PinCodeInputView : BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun show()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hide()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPinCodeContent(inputMode: PinCodeInputViewMode, showLogo: Boolean, forgetPinVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWarningDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTitleUserFullName(userName: EsiaUserName)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPinCodeInputMode(pinCodeInputViewMode: PinCodeInputViewMode)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setExitButtonVisibility(visible: Boolean)

    /**
     * This runs once, so the error is not replayed. The presenter's follow-up, clearing the dots
     * or restarting the PIN, happens only when the view invokes animationEndAction.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setPinCodeError(pinCodeInputViewMode: PinCodeInputViewMode, animationEndAction: () -> Unit)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showExitDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPinCodeGeneratedDialog()

    /**
     * Only a count is passed, so the digits of the PIN never reach the view or the replay queue.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPinCodeEntered(digitsLength: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPinCodeErrored(digitsLength: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setForgotPinVisibility(visible: Boolean)
}
