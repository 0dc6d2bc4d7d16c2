/*
 * Drives a developer screen that reads and changes two timing settings through IDevInteractor and
 * reports the results to DevLifetimeView. On first attach it loads the current LifeTimeState. The
 * two setters parse text input, convert it to milliseconds and answer with only a success or error
 * message. The two resets get back a fresh state and push it through initState so the screen
 * redraws. Each set and reset chain calls printState on success before the view callback runs, and
 * each subscription is handed to connect.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.InjectViewState

import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevLifetimePresenter(
    private val devInteractor: IDevInteractor
) : BasePresenter<DevLifetimeView>() {

    /**
     * Runs once per presenter, on the first view attach; a view that attaches again gets the
     * loaded state replayed by the view state instead of a new request.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        devInteractor
            .getServerConfig()
            .subscribe(
                {
                    viewState.initState(it)
                },
                {
                    // A failed load never calls initState, so the screen shows only the error
                    // message.
                    viewState.showMessage(R.string.dev_error_message)
                }
            )
            .connect()
    }

    /**
     * Установка времени жизни пин-кода
     */
    fun setPinCodeLifetime(timeInMinutes: String) {
        // The input is text in minutes, as the screen shows. Anything toLongOrNull rejects (empty, non-numeric, beyond
        // Long range) shows the error message and calls no interactor method.
        timeInMinutes.toLongOrNull()
            ?.also { time ->
                devInteractor
                    .setCacheSize(time * 60_000)
                    .doOnComplete { devInteractor.printState() }
                    .subscribe(
                        { viewState.showMessage(R.string.dev_success_message) },
                        { viewState.showMessage(R.string.dev_error_message) }
                    )
                    .connect()
            }
            ?: viewState.showMessage(R.string.dev_error_message)
    }

    /**
     * Установка времени отображения экрана прерывания верификации
     */
    fun setVerificationInterruptedScreenShowTime(timeInSeconds: String) {
        // Same parsing as setPinCodeLifetime, in seconds to milliseconds, e.g. "5" becomes
        // 5000.
        timeInSeconds.toLongOrNull()
            ?.also { num ->
                devInteractor
                    .setTimeoutMillis(num * 1000)
                    .doOnComplete { devInteractor.printState() }
                    .subscribe(
                        { viewState.showMessage(R.string.dev_success_message) },
                        { viewState.showMessage(R.string.dev_error_message) }
                    )
                    .connect()
            }
            ?: viewState.showMessage(R.string.dev_error_message)
    }


    /**
     * Сброс времени жизни пин-кода
     */
    fun resetPinCodeLifetime() {
        // Unlike the setters, a reset emits the resulting state, which replaces what initState
        // last showed; no success message is shown.
        devInteractor
            .resetPincodeLifetime()
            .doOnSuccess { devInteractor.printState() }
            .subscribe(
                { viewState.initState(it) },
                { viewState.showMessage(R.string.dev_error_message) }
            )
            .connect()
    }

    /**
     * Сброс времени отображения экрана прерывания верификации
     */
    fun resetVerificationInterruptedScreenShowTime() {
        devInteractor
            .resetVerificationInterruptedScreenShowTime()
            .doOnSuccess { devInteractor.printState() }
            .subscribe(
                { viewState.initState(it) },
                { viewState.showMessage(R.string.dev_error_message) }
            )
            .connect()
    }

}
