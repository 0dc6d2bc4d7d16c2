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
        // The success message appears only when the save completes; a failure shows the error message.
        addDisposable(
            devInteractor.setProxyHost(selfRegCode)
                .subscribeBy(
                    onComplete = { viewState.showMessage(R.string.dev_success_message) },
                    onError = { viewState.showMessage(R.string.dev_error_message) }
                )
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

        // This switch is the same one that setBkkPhotoException resets when its change fails.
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
                    // On failure the switch is set back to the stored value, and the
                    // message tells the user why it moved.
                    viewState.initCopyPhotoToSharedStorage(devInteractor.isMockAllowed())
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
        // The success message is shown when the save completes; a failure shows the error message.
        addDisposable(devInteractor.setRetryDelay(code).subscribeBy(onComplete = { viewState.showMessage(R.string.dev_success_message) }, onError = { viewState.showMessage(R.string.dev_error_message) }))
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
        // Same pattern as saveBkkAudioCode: a success or an error message is shown.
        addDisposable(devInteractor.setSessionTimeout(code).subscribeBy(onComplete = { viewState.showMessage(R.string.dev_success_message) }, onError = { viewState.showMessage(R.string.dev_error_message) }))
    }

    /**
     * Включает исключение фото БКК; при ошибке сбрасывает переключатель.
     */
    fun setBkkPhotoException(value: Boolean) {
        addDisposable(
            devInteractor.setFeatureFlagsEnabled(value).subscribe(
                { viewState.showMessage(R.string.dev_value_is_change) },
                {
                    // On failure this resets the switch initialised from isOfflineMode to the
                    // stored value.
                    viewState.initBkkSessionError(devInteractor.isOfflineMode())
                    viewState.showMessage(R.string.dev_error_message)
                }
            )
        )
    }
}
