package ru.obretec.mobile.ebs.presentation.linked_account

import moxy.InjectViewState
import ru.obretec.ebs.core.api.registration.model.AuthRequest
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.model.dto.SetupSkziDto
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * The sheet's provider button starts that provider's sign-in as the sign-in screens do: the
 * crypto setup first, then the provider's page; the sheet closes behind it.
 */
@InjectViewState
class LinkedAccountBottomSheetPresenter(
    private val router: AppRouter,
    private val paramsInteractor: IParamsInteractor
) : BasePresenter<LinkedAccountBottomSheetView>() {

    fun onEsiaClick() = openAuth(AuthRequest.Esia)

    fun onYandexClick() {
        // Yandex's request carries the device's id and name.
        val device = paramsInteractor.getDeviceInfo()
        openAuth(AuthRequest.Yandex(device.deviceId, device.deviceName))
    }

    private fun openAuth(request: AuthRequest) {
        router.navigateTo(Screens.SetupSkzi(SetupSkziDto(NextSetupSkziScreen.AuthWebView(request), isFromAuth = true)))
        viewState.close()
    }
}
