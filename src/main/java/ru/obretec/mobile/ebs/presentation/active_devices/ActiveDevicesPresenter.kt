/*
 * loadDevices fetches the list for the current user and device id and hands it to the view.
 * deleteDevice unbinds one device and, on success, calls loadDevices. Both paths report failures
 * through showError, whose retry always reloads the list.
 */
package ru.obretec.mobile.ebs.presentation.active_devices

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applyIo
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.api.IDevicesApi
import ru.obretec.mobile.ebs.model.entity.active_devices.DeviceInfo
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

/**
 * Lists the user's bound devices and unbinds one once the user confirms; the list is then loaded
 * again from the server.
 */
@InjectViewState
class ActiveDevicesPresenter(
    private val api: IDevicesApi,
    private val appInteractor: IAppInteractor,
    private val errorHandler: IErrorHandlerV2,
    private val schedulers: ISchedulersProvider,
    screenRecorder: IScreenRecorder
) : BasePresenter<ActiveDevicesView>(), IScreenRecorder by screenRecorder {

    /**
     * doOnSubscribe clears an old error before the spinner shows; doFinally hides the spinner
     * after success, error or disposal alike.
     */
    fun loadDevices() {
        api.getDevices(appInteractor.getUserId(), appInteractor.getDeviceId())
            .applySchedulers(schedulers)
            .doOnSubscribe { viewState.hideErrorInfo(); viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe(
                { viewState.showDevices(it) },
                { showError(it) }
            )
            .addDisposableByKey(LOAD_KEY)
    }

    /**
     * The row's button name is what the user pressed; the question is the same for every device.
     */
    fun onUnbindDeviceClicked(deviceInfo: DeviceInfo, unbindDeviceButtonName: String) {
        // This only asks the question; nothing reaches the server until deleteDevice.
        viewState.showDeviceDeletionDialog(deviceInfo)
    }

    /**
     * There is no spinner of its own here; the loading state appears once the reload in the
     * success branch subscribes.
     */
    fun deleteDevice(deviceInfo: DeviceInfo) {
        api.unbindDevice(deviceInfo.id, appInteractor.getUserId())
            .applyIo(schedulers)
            .subscribe(
                { loadDevices() },
                { showError(it) }
            )
            .connect()
    }

    /**
     * retryAction is always loadDevices, so after a failed unbind the retry reloads the list and
     * does not send the unbind again.
     */
    private fun showError(throwable: Throwable) {
        viewState.showErrorInfo(
            errorInfo = errorHandler.getErrorInfo(throwable),
            exceptionLog = throwable.toExceptionLog(),
            retryAction = ::loadDevices
        )
    }

    private companion object {
        const val LOAD_KEY = "devices"
    }
}
