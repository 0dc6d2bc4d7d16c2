package ru.obretec.mobile.ebs.presentation.dev

import io.reactivex.rxkotlin.subscribeBy

import moxy.InjectViewState

import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevSelfRegPresenter(private val devInteractor: IDevInteractor) : BasePresenter<DevSelfRegView>() {

    /**
     * Сбрасывает код SelfReg и показывает полученное значение.
     */
    fun resetSelfRegCode() {
        addDisposable(
            devInteractor.resetSelfRegCode()
                .subscribe(
                    { state -> viewState.initCode(state) },
                    { viewState.showMessage(R.string.dev_error_message) }
                )
        )
    }

    /**
     * Сохраняет код SelfReg и показывает сообщение об успешном сохранении.
     */
    fun saveSelfRegCode(selfRegCode: String) {
        // Only completion is handled, so the success message appears only when the save completes.
        addDisposable(
            devInteractor.setProxyHost(selfRegCode)
                .subscribeBy(onComplete = { viewState.showMessage(R.string.dev_success_message) })
        )
    }

    /**
     * Показывает текущий код и состояние переключателей.
     */
    override fun onFirstViewAttach() {

        // The code arrives asynchronously, while the two switches below are read synchronously, so
        // the switches are set before the code is shown.
        addDisposable(
            devInteractor.getDeviceId()
                .subscribe(
                    { state -> viewState.initCode(state) },
                    { viewState.showMessage(R.string.dev_error_message) }
                )
        )

        // This switch is the same one that setBkkPhotoException turns off when its change fails.
        viewState.initBkkSessionError(devInteractor.isOfflineMode())

        viewState.initCopyPhotoToSharedStorage(devInteractor.isMockAllowed())
    }

    /**
     * Включает копирование фото в общее хранилище; при ошибке сбрасывает переключатель.
     */
    fun setCopyPhotoToSharedStorage(value: Boolean) {

        addDisposable(
            devInteractor.setCrashReportingEnabled(value).subscribe(
                { viewState.showMessage(R.string.dev_value_is_change) },
                {
                    // On failure the switch is forced off whatever value was requested, and the
                    // message tells the user why it moved.
                    viewState.initCopyPhotoToSharedStorage(false)
                    viewState.showMessage(R.string.dev_error_message)
                }
            )
        )
    }

    /**
     * Использование NFC-мока для SelfReg.
     */
    fun setIsUseNfcMockForSelfReg(value: Boolean) {
        // Unlike the other switch setters, a failure here leaves the switch where the user put it.
        // Only the error message is shown.
        addDisposable(
            devInteractor.setMockPayments(value).subscribe(
                { viewState.showMessage(R.string.dev_value_is_change) },
                { viewState.showMessage(R.string.dev_error_message) }
            )
        )
    }

    /**
     * Сбрасывает адрес API SelfReg и показывает полученное значение.
     */
    fun resetSelfRegApiUrl() {

        addDisposable(
            devInteractor.resetSelfRegApiUrl()
                .doOnSuccess { devInteractor.printState() }
                .subscribe(
                    { state -> viewState.initCode(state) },
                    { viewState.showMessage(R.string.dev_error_message) }
                )
        )
    }

    /**
     * Сохраняет адрес API SelfReg и показывает результат сохранения.
     */
    fun setSelfRegApiUrl(value: String) {
        addDisposable(
            devInteractor.setServerUrl(value)
                .doOnComplete { devInteractor.printState() }
                .subscribe(
                    { viewState.showMessage(R.string.dev_value_is_change) },
                    { viewState.showMessage(R.string.dev_error_message) }
                )
        )
    }

    /**
     * Использование мока паспорта для SelfReg.
     */
    fun setIsUsePassportMockForSelfReg(isBioMock: Boolean) {
        addDisposable(
            devInteractor.setBiometricEnabled(isBioMock)
                .doOnComplete { devInteractor.printState() }
                .subscribe(
                    { viewState.showMessage(R.string.dev_value_is_change) },
                    { viewState.showMessage(R.string.dev_error_message) }
                )
        )
    }

    /**
     * Сбрасывает аудио-код БКК и показывает полученное значение.
     */
    fun resetBkkAudioCode() {

        addDisposable(
            devInteractor.resetBkkAudioCode()
                .subscribe(
                    { state -> viewState.initCode(state) },
                    { viewState.showMessage(R.string.dev_error_message) }
                )
        )
    }

    /**
     * Сохраняет аудио-код БКК и показывает сообщение об успешном сохранении.
     */
    fun saveBkkAudioCode(code: Long) {
        // Only completion is handled. Nothing is shown unless the save completes.
        addDisposable(devInteractor.setRetryDelay(code).subscribeBy(onComplete = { viewState.showMessage(R.string.dev_success_message) }))
    }

    /**
     * Сбрасывает фото-код БКК и показывает полученное значение.
     */
    fun resetBkkPhotoCode() {

        addDisposable(
            devInteractor.resetBkkPhotoCode()
                .subscribe(
                    { state -> viewState.initCode(state) },
                    { viewState.showMessage(R.string.dev_error_message) }
                )
        )
    }

    /**
     * Сохраняет фото-код БКК и показывает сообщение об успешном сохранении.
     */
    fun saveBkkPhotoCode(code: Long) {
        // Same pattern as saveBkkAudioCode: the success message is the only feedback.
        addDisposable(devInteractor.setSessionTimeout(code).subscribeBy(onComplete = { viewState.showMessage(R.string.dev_success_message) }))
    }

    /**
     * Включает исключение фото БКК; при ошибке сбрасывает переключатель.
     */
    fun setBkkPhotoException(value: Boolean) {
        addDisposable(
            devInteractor.setFeatureFlagsEnabled(value).subscribe(
                { viewState.showMessage(R.string.dev_value_is_change) },
                {
                    // On failure this resets the switch initialised from isOfflineMode, whatever
                    // value was requested.
                    viewState.initBkkSessionError(false)
                    viewState.showMessage(R.string.dev_error_message)
                }
            )
        )
    }
}
