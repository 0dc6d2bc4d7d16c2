package ru.obretec.mobile.ebs.presentation.pin

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.WebViewEventType
import ru.obretec.ebs.core.ui.ext.TagLoggingService
import ru.obretec.mobile.ebs.domain.security.interactor.IVerificationCodeInteractor
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.widget.PinCodeRoundView

/**
 * The app's PIN: made up and repeated once (a different repeat starts over), then asked for on
 * every start. A forgotten PIN is reset by signing in again. A new PIN asked for while one is set,
 * outside sign-in, is a change from the settings: the old PIN first, then the new one, which goes
 * to the PIN API before it is kept.
 */
@InjectViewState
class PinCodeInputPresenter(
    private val appInteractor: IAppInteractor,
    private val registrationInteractor: IRegistrationInteractor,
    private val router: AppRouter,
    private val errorHandler: IErrorHandlerV2,
    private val verificationCodeInteractor: IVerificationCodeInteractor
) : BasePresenter<PinCodeInputView>(), IScreenRecorder {

    var analyticsService: TagLoggingService? = null

    override var eventCategory: EventCategory? = null

    private var mode = PinCodeInputViewMode.CHECK_PIN
    private var isInitialAuth = false
    private var isChange = false
    private val entered = StringBuilder()
    private var firstPin = ""

    fun initialize(isInitialAuth: Boolean, isPinRegistration: Boolean, esiaAccessToken: String?) {
        this.isInitialAuth = isInitialAuth
        isChange = isPinRegistration && !isInitialAuth && appInteractor.isPinSet()
        mode = if (!isChange && (isPinRegistration || !appInteractor.isPinSet())) {
            PinCodeInputViewMode.GENERATE_PIN
        } else {
            PinCodeInputViewMode.CHECK_PIN
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val checking = mode == PinCodeInputViewMode.CHECK_PIN
        viewState.showPinCodeContent(mode, showLogo = true, forgetPinVisible = checking)
        viewState.setTitleUserFullName(registrationInteractor.getEsiaUserName())
        // Leaving is offered while a PIN is being made up; a set PIN is left by resetting it.
        viewState.setExitButtonVisibility(!checking)
        if (!checking) viewState.showWarningDialog()
    }

    fun onDigitClick(digit: Int) {
        if (entered.length >= PinCodeRoundView.PIN_LENGTH) return
        entered.append(digit)
        viewState.setPinCodeEntered(entered.length)
    }

    fun onBackspaceClick() {
        if (entered.isEmpty()) return
        entered.setLength(entered.length - 1)
        viewState.setPinCodeEntered(entered.length)
    }

    /**
     * The dots are full: the PIN is kept for its repeat, compared with it, or checked.
     */
    fun onPinCodeCompleted() {
        val pin = entered.toString()
        entered.setLength(0)
        when (mode) {
            PinCodeInputViewMode.GENERATE_PIN -> {
                firstPin = pin
                setMode(PinCodeInputViewMode.CONFIRM_PIN)
            }
            PinCodeInputViewMode.CONFIRM_PIN -> if (pin == firstPin) savePin(pin) else {
                firstPin = ""
                showError(pin) { setMode(PinCodeInputViewMode.GENERATE_PIN) }
            }
            PinCodeInputViewMode.CHECK_PIN -> if (appInteractor.checkPin(pin)) {
                if (isChange) setMode(PinCodeInputViewMode.GENERATE_PIN) else router.showPendingNavigation()
            } else {
                showError(pin) { viewState.setPinCodeEntered(0) }
            }
        }
    }

    private fun setMode(newMode: PinCodeInputViewMode) {
        mode = newMode
        viewState.setPinCodeInputMode(newMode)
        viewState.setPinCodeEntered(0)
    }

    private fun showError(pin: String, then: () -> Unit) {
        viewState.setPinCodeErrored(pin.length)
        viewState.setPinCodeError(mode, then)
    }

    private fun savePin(pin: String) {
        // A change reaches the server first, so a refused one leaves the old PIN in force.
        val serverSaved = if (isChange) sendToServer(pin) else Completable.complete()
        addDisposable(
            serverSaved.andThen(appInteractor.changePin(pin))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewState.showPinCodeGeneratedDialog() },
                    { viewState.showErrorInfo(errorHandler.getErrorInfo(it), it.toExceptionLog(), retryAction = { savePin(pin) }) }
                )
        )
    }

    /**
     * The PIN API sets a code with POST and changes a set one with PATCH, so its status decides.
     */
    private fun sendToServer(pin: String): Completable =
        verificationCodeInteractor.isVerificationCodeEnabled()
            .firstOrError()
            .flatMapCompletable { isSet ->
                if (isSet) verificationCodeInteractor.confirmVerificationCode(pin)
                else verificationCodeInteractor.sendVerificationCode(pin)
            }

    /** After the new PIN's dialog: on to where the app was going (main, unless set otherwise). */
    fun onPinCodeGeneratedContinue(feature: FragmentFeature?) {
        analyticsService?.log("PIN created ($feature, initial auth: $isInitialAuth)")
        // A change goes back to the settings it came from.
        if (isChange) router.back() else router.showPendingNavigation()
    }

    /** Back: an error on screen is closed, else leaving is offered; a change is simply left. */
    fun onExit(errorShown: Boolean) {
        when {
            errorShown -> viewState.hideErrorInfo()
            isChange -> router.back()
            else -> viewState.showExitDialog()
        }
    }

    /** Leaves the PIN unmade and signs out; the sign-in starts over. */
    fun logout() {
        addDisposable(
            appInteractor.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ signInAgain() }, { signInAgain() })
        )
    }

    /** A forgotten PIN goes with the sign-in it belongs to: both are made again. */
    fun resetPinCode() {
        addDisposable(
            appInteractor.clearCredentials()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ signInAgain() }, { viewState.showErrorInfo(errorHandler.getErrorInfo(it), it.toExceptionLog()) })
        )
    }

    private fun signInAgain() {
        registrationInteractor.reset()
        router.openIdpListScreen()
    }

    fun onUserNameShown() {
        analyticsService?.log("user's name shown")
    }

    fun recordClick(id: String, text: String, screenName: String) {
        analyticsService?.log("$screenName: $id ($text)")
    }

    fun recordScreen(screenName: String) {
        analyticsService?.log("screen $screenName")
    }

    override fun logWebViewEvent(type: WebViewEventType, prevScreen: String) {
        analyticsService?.log("web view $type after $prevScreen")
    }
}
