/*
 * Drives the authentication bottom sheet: it loads the available identity providers, drops ESIA
 * from the list, and turns a selection into navigation. loadIdentityProviders registers its
 * subscription with addDisposable and sends either the filtered list or error details to the view.
 * Choosing Yandex reads the device info, opens SKZI setup with a Yandex auth request as the next
 * step, then closes the sheet; any other provider is only logged.
 */
package ru.obretec.mobile.ebs.presentation.auth

import moxy.InjectViewState

import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.api.registration.model.AuthRequest
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.model.dto.SetupSkziDto
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

import timber.log.Timber

@InjectViewState
class AuthBottomSheetPresenter(
    private val registrationInteractor: IRegistrationInteractor,
    private val errorHandler: IErrorHandlerV2,
    private val router: AppRouter,
    private val paramsInteracor: IParamsInteractor
) : BasePresenter<AuthBottomSheetView>() {
    fun loadIdentityProviders() {
        addDisposable(registrationInteractor.getAvailableIdps().subscribe({ providers ->
            viewState.setItems(providers.filter { it.idp != IdpType.ESIA })
        }, {
            // The view gets both the handler's error info and a log form of the same exception.
            viewState.showErrorInfo(errorHandler.getErrorInfo(it), it.toExceptionLog())
        }))
    }

    fun onIdpSelected(idp: IdpType) {
        // Only Yandex leads anywhere; every other value, ESIA included, just writes a warning.
        when (idp) {
            IdpType.YANDEX -> openYandexAuth()
            else -> Timber.w("Unknown IDP value")
        }
    }

    private fun openYandexAuth() {
        // The device id and name go into the Yandex auth request.
        val paramsDto = paramsInteracor.getDeviceInfo()
        router.navigateTo(
            Screens.SetupSkzi(
                SetupSkziDto(
                    NextSetupSkziScreen.AuthWebView(
                        AuthRequest.Yandex(paramsDto.deviceId, paramsDto.deviceName)
                    ),
                    isFromAuth = true
                )
            )
        )
        // The sheet is closed after the setup screen has been requested, so it is not left open
        // under the new screen.
        viewState.navigateBack()
    }
}
