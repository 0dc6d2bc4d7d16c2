/*
 * Shows the greeting screen. It asks the registration interactor to refresh the user's info, puts
 * the stored name in the title whether or not that succeeds, and after a fixed pause swaps this
 * screen for PIN input. The three setters build the dto handed to PinCodeInput, so they must be
 * called before the pause ends.
 */
package ru.obretec.mobile.ebs.presentation.pin

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.WebViewEventType
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.model.dto.WelcomePinCodeDto
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import timber.log.Timber

/**
 * Greets the user by the name on the server, then leads on to the PIN.
 */
@InjectViewState
class WelcomePinCodePresenter(
    private val registrationInteractor: IRegistrationInteractor,
    private val router: AppRouter
) : BasePresenter<WelcomePinCodeView>(), IScreenRecorder {

    override var eventCategory: EventCategory? = null

    /**
     * Each setter replaces this with a copy. The navigation lambda reads the field when the timer
     * fires, so setter calls made before then still count.
     */
    private var dto = WelcomePinCodeDto()

    fun setInitialAuth(initialAuth: Boolean) {
        dto = dto.copy(isInitialAuth = initialAuth)
    }

    fun setPinRegistration(pinRegistration: Boolean) {
        dto = dto.copy(isPinRegistration = pinRegistration)
    }

    fun setEsiaAccessToken(token: String?) {
        dto = dto.copy(esiaAccessToken = token)
    }

    /**
     * Without the server the greeting has no name; either way the PIN follows.
     */
    fun loadUserName() {
        addDisposable(
            registrationInteractor.getUserInfo(needCheck = true)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ greet() }, {
                    Timber.w(it)
                    greet()
                })
        )
    }

    private fun greet() {
        viewState.setTitleUserFullName(registrationInteractor.getEsiaUserName())
        addDisposable(
            Completable.timer(GREETING_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { router.replaceScreen(Screens.PinCodeInput(dto)) }
        )
    }

    override fun logWebViewEvent(type: WebViewEventType, prevScreen: String) {
        Timber.d("web view $type after $prevScreen")
    }

    private companion object {
        const val GREETING_MS = 1500L
    }
}
