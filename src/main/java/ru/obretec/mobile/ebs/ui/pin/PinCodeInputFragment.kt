/*
 * Runs the PIN keypad screen as a passive view. Digit, backspace, exit, back and forgot-PIN
 * actions all go to PinCodeInputPresenter, which calls back into the view methods to set the mode
 * text, draw entered or errored dots, switch between loading and content, and open dialogs. Dagger
 * injects the presenter in onCreate before super.onCreate, and Moxy then obtains it through
 * providePresenter, which attaches tagLoggingService as its analyticsService. The only local state
 * is errorDisposable, the pending error-hide timer. Each new error replaces it, and it is disposed
 * together with the view.
 */
package ru.obretec.mobile.ebs.ui.pin

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.api.registration.entity.EsiaUserName
import ru.obretec.ebs.core.ui.base.IBackPressedListener
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.invisible
import ru.obretec.ebs.core.ui.ext.setVisible
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.core.ui.ext.tagLoggingService
import ru.obretec.ebs.core.ui.presentation.base.getScreenArgument
import ru.obretec.ebs.core.ui.view.ProgressBarWithMessage
import ru.obretec.mobile.ebs.databinding.FragmentPinCodeInputBinding
import ru.obretec.mobile.ebs.ext.alertDialog
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.cancelOnLoading
import ru.obretec.mobile.ebs.ext.hideKeyboard
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.WelcomePinCodeDto
import ru.obretec.mobile.ebs.presentation.pin.PinCodeInputPresenter
import ru.obretec.mobile.ebs.presentation.pin.PinCodeInputView
import ru.obretec.mobile.ebs.presentation.pin.PinCodeInputViewMode
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.widget.PinCodeRoundView

import timber.log.Timber

/**
 * Also acts as a back-press listener and as a logged screen whose recorder is the presenter
 * itself.
 */
class PinCodeInputFragment : BaseFragment(), PinCodeInputView, ILoggedFragmentScreen, IBackPressedListener {
    @LayoutRes
    override val layoutId: Int = R.layout.fragment_pin_code_input

    /**
     * This field is set twice. Dagger fills it during inject in onCreate, and Moxy's binder may
     * overwrite it with the instance Moxy stores for this view.
     */
    @InjectPresenter
    @Inject
    lateinit var presenter: PinCodeInputPresenter

    /**
     * Moxy calls this to get a presenter to store; it returns the Dagger-injected instance after
     * wiring its analyticsService.
     */
    @ProvidePresenter
    fun providePresenter(): PinCodeInputPresenter = presenter.apply {
        analyticsService = tagLoggingService
    }

    override val feature: FragmentFeature
        get() = FragmentFeature.AUTHORIZATION

    private val viewBinding: FragmentPinCodeInputBinding by viewBinding(FragmentPinCodeInputBinding::bind)

    /**
     * Injection comes before super.onCreate so the lateinit presenter is set before any presenter
     * binding the base class does there. Reading the field earlier would throw
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent()
            .screenPinCodeInputComponentFactory()
            .create()
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        hideKeyboard()
    }

    /**
     * Screen arguments reach the presenter only when savedState is null, so a restored screen does
     * not reinitialize its presenter. Missing arguments fall back to a default WelcomePinCodeDto.
     */
    override fun initPresenter(savedState: Bundle?) {
        if (savedState == null) {
            val argument = arguments.getScreenArgument<WelcomePinCodeDto>()
                ?: WelcomePinCodeDto()

            presenter.initialize(argument.isInitialAuth, argument.isPinRegistration, argument.esiaAccessToken)
        }
    }

    override fun show() {
        with(viewBinding) {
            progressBar.show()
            contentGroup.invisible()
        }
    }

    /**
     * Hides only the progress bar, and with a delay; content visibility is left to
     * showPinCodeContent.
     */
    override fun hide() {
        viewBinding.progressBar.hideWithDelay()
    }

    /**
     * Leaves the loading state at once with a plain hide, not the delayed one. It then applies the
     * visibility flags and sets the mode text through setPinCodeInputMode.
     */
    override fun showPinCodeContent(
        inputMode: PinCodeInputViewMode,
        showLogo: Boolean,
        forgetPinVisible: Boolean
    ) {
        viewBinding.progressBar.hide()

        with(viewBinding) {
            // The whole content group, not just a logo, follows showLogo.
            contentGroup.setVisible(showLogo)
            viewBinding.forgotPin.setVisible(forgetPinVisible)
        }

        setPinCodeInputMode(inputMode)
    }

    /**
     * Posting to the root view defers the dialog to a later main-thread turn instead of opening it
     * inside the presenter callback.
     */
    override fun showWarningDialog() {
        viewBinding.root.post {
            alertDialog(
                titleStringRes = R.string.pin_code_input_warning_title,
                messageStringRes = R.string.pin_code_input_warning_message,
                positiveButtonStringRes = R.string.pin_code_input_warning_confirm
            )
        }
    }

    /**
     * DEFAULT_NAME stands for no real name: the title drops the name and the default logo replaces
     * the initials logo. Only a real name is reported back through presenter.onUserNameShown.
     */
    override fun setTitleUserFullName(userName: EsiaUserName) {
        if (userName == EsiaUserName.DEFAULT_NAME) {
            with(viewBinding) {
                welcomeTitle.text = getString(
                    R.string.pin_code_input_welcome_title_without_name_text,
                )

                initialLogo.isVisible = false
                initialLogoDefault.isVisible = true
            }
        } else {
            with(viewBinding) {
                welcomeTitle.text = getString(
                    R.string.pin_code_input_welcome_title_text,
                    userName.firstName
                )

                initialLogoDefault.isVisible = false
                initialLogo.text = userName.logoText
                initialLogo.isVisible = true
            }

            presenter.onUserNameShown()
        }
    }

    /**
     * GENERATE_PIN asks for a new PIN, CONFIRM_PIN for its repeat, and CHECK_PIN for the existing
     * one.
     */
    override fun setPinCodeInputMode(pinCodeInputViewMode: PinCodeInputViewMode) {
        Timber.d("pin-code mode: $pinCodeInputViewMode")

        when (pinCodeInputViewMode) {
            PinCodeInputViewMode.GENERATE_PIN -> {
                viewBinding.description.setText(R.string.pin_code_input_description_enter_primary_pin)
            }
            PinCodeInputViewMode.CONFIRM_PIN -> {
                viewBinding.description.setText(R.string.pin_code_input_description_repeat_primary_pin)
            }
            PinCodeInputViewMode.CHECK_PIN -> {
                viewBinding.description.setText(R.string.pin_code_input_description_enter_pin)
            }
        }
    }

    override fun setExitButtonVisibility(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden button takes no layout space.
        viewBinding.exitButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Clears the dots first, then shows a mode-specific message for 1500 ms before
     * animationEndAction runs. Only CONFIRM_PIN and CHECK_PIN are accepted; GENERATE_PIN throws
     * IllegalStateException, so callers must not report errors in that mode.
     */
    override fun setPinCodeError(
        pinCodeInputViewMode: PinCodeInputViewMode,
        animationEndAction: () -> Unit,
    ) {
        viewBinding.pinCodeView.clearPass()

        // pin code error text
        val errorText = when (pinCodeInputViewMode) {
            PinCodeInputViewMode.CONFIRM_PIN -> {
                getString(R.string.pin_code_input_error_pin_confirm_text)
            }
            PinCodeInputViewMode.CHECK_PIN -> {
                getString(R.string.pin_code_input_error_pin_check_text)
            }
            else -> throw IllegalStateException("bad parameter PinCodeInputViewMode, can be only CONFIRM_PIN or CHECK_PIN")
        }

        showErrorWithDelay(errorText, animationEndAction)
    }

    /**
     * Timer for the visible error message, null until the first error. Disposing it cancels both
     * the hide and the animationEndAction callback.
     */
    private var errorDisposable: Disposable? = null

    /** Показать текст ошибки, скрыть его через 1500 мс и затем вызвать [animationEndAction]. */
    private fun showErrorWithDelay(
        text: String,
        animationEndAction: () -> Unit
    ) {
        // A new error within 1500 ms cancels the earlier timer. Example: errors at t=0 and t=1000
        // leave one message that hides at t=2500, and only the second error's action runs.
        errorDisposable?.dispose()

        errorDisposable = Completable.timer(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewBinding.pinErrorText.apply {
                    setText(text)
                    show()
                }
            }
            .subscribe {
                viewBinding.pinErrorText.hide()

                // продолжить предыдущее действие
                animationEndAction()
            }
    }

    /**
     * Both buttons record their click under the same screen name, and the dialog itself is
     * recorded as a screen right after it opens. Approve logs out; cancel calls cancelOnLoading.
     */
    override fun showExitDialog() {
        val screenName = "Authorization_screen_3.43"
        alertDialog(
            titleStringRes = R.string.pin_code_input_exit_dialog_title,
            messageStringRes = R.string.pin_code_input_exit_dialog_message,
            positiveButtonStringRes = R.string.pin_code_input_exit_dialog_approve,
            negativeButtonStringRes = R.string.pin_code_input_exit_dialog_cancel,
            theme = R.style.AlertDialogTheme_RedPositive,
            onPositiveClick = {
                presenter.recordClick(
                    "exit",
                    getString(R.string.pin_code_input_exit_dialog_approve),
                    screenName
                )

                presenter.logout()
            },
            onNegativeClick = {
                presenter.recordClick(
                    "cancel",
                    getString(R.string.pin_code_input_exit_dialog_cancel),
                    screenName
                )

                cancelOnLoading()
            }
        )
        presenter.recordScreen(screenName)
    }

    override fun showPinCodeGeneratedDialog() {
        alertDialog(
            titleStringRes = R.string.pin_code_input_code_generated_title,
            messageStringRes = R.string.pin_code_input_code_generated_text,
            positiveButtonStringRes = R.string.dlg_continue,
            theme = R.style.AlertDialogTheme,
            onOkClick = {
                presenter.onPinCodeGeneratedContinue(feature)
            }
        )
    }

    /**
     * The fragment keeps no digits; it only mirrors the count the presenter sends.
     */
    override fun setPinCodeEntered(digitsLength: Int) {
        viewBinding.pinCodeView.setPassLength(digitsLength)
    }

    override fun setPinCodeErrored(digitsLength: Int) {
        viewBinding.pinCodeView.showError(digitsLength)
    }

    /**
     * Each digit key sends its value to the presenter. PinCodeRoundView's completion callback, not
     * the fragment, signals that the PIN is full.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            digit0.setOnClickListener { presenter.onDigitClick(0) }
            digit1.setOnClickListener { presenter.onDigitClick(1) }
            digit2.setOnClickListener { presenter.onDigitClick(2) }
            digit3.setOnClickListener { presenter.onDigitClick(3) }
            digit4.setOnClickListener { presenter.onDigitClick(4) }
            digit5.setOnClickListener { presenter.onDigitClick(5) }
            digit6.setOnClickListener { presenter.onDigitClick(6) }
            digit7.setOnClickListener { presenter.onDigitClick(7) }
            digit8.setOnClickListener { presenter.onDigitClick(8) }
            digit9.setOnClickListener { presenter.onDigitClick(9) }
            backspace.setOnClickListener { presenter.onBackspaceClick() }
            // The exit button always passes false, while back press passes whether errorView is
            // shown.
            exitButton.setOnClickListener { presenter.onExit(false) }

            pinCodeView.setListener(object : PinCodeRoundView.OnPinCodeCompleted {
                override fun onCompleted() {
                    presenter.onPinCodeCompleted()
                }
            })

            // Confirming resets the PIN through the presenter; cancel only records the click. The
            // dialog is recorded as a screen after it opens.
            forgotPin.setOnClickListener {
                val screenName = "Authorization_screen_3.33"
                alertDialog(
                    titleStringRes = R.string.pin_code_input_reset_pin_title,
                    messageStringRes = R.string.pin_code_input_reset_pin_message,
                    positiveButtonStringRes = R.string.pin_code_input_confirm_btn_confirm,
                    onPositiveClick = {
                        presenter.recordClick(
                            "reset",
                            getString(R.string.pin_code_input_confirm_btn_confirm),
                            screenName
                        )

                        presenter.resetPinCode()
                    },
                    negativeButtonStringRes = R.string.dlg_cancel,
                    onNegativeClick = {
                        presenter.recordClick("cancel", getString(R.string.dlg_cancel), screenName)
                    }
                )
                presenter.recordScreen(screenName)
            }
        }
    }

    /**
     * Empty: new intents do not change this screen.
     */
    override fun onNewIntent() {}

    /**
     * Passes true only when errorView is VISIBLE; INVISIBLE or GONE give false.
     */
    override fun onBackPressed() {
        presenter.onExit(viewBinding.errorView.visibility == View.VISIBLE)
    }

    override fun getScreenRecorder(): IScreenRecorder = presenter

    /**
     * Disposing before the view is torn down stops a pending timer from touching the released
     * binding or running animationEndAction later.
     */
    override fun onDestroyView() {
        errorDisposable?.dispose()
        super.onDestroyView()
    }

    // The PIN screens have no toolbar.
    fun initToolbar() {
        // no-op
    }

    override fun setForgotPinVisibility(visible: Boolean) {
        viewBinding.forgotPin.setVisible(visible)
    }

    /**
     * Explicitly picks ILoggedFragmentScreen's implementation, because Kotlin requires a choice
     * when more than one supertype provides this member.
     */
    override fun isScreenLoggingEnabled(): Boolean = super<ILoggedFragmentScreen>.isScreenLoggingEnabled()

    companion object
}
