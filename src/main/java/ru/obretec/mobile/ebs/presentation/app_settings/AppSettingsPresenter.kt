package ru.obretec.mobile.ebs.presentation.app_settings

import moxy.InjectViewState
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.model.dto.WelcomePinCodeDto
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * The settings and security menu: each item opens its screen. Share access and protected memory
 * have no screen in this program, so their taps open nothing.
 */
@InjectViewState
class AppSettingsPresenter(
    private val router: AppRouter,
    private val appInteractor: IAppInteractor,
    screenRecorder: IScreenRecorder
) : BasePresenter<AppSettingsView>(), IScreenRecorder by screenRecorder {

    /**
     * The PIN block (its change and the additional security) shows only while a PIN is set.
     */
    fun updateMenu() {
        viewState.setAdditionalSecurityVisible(appInteractor.isPinSet())
    }

    fun onShareAccessButtonClick() = Unit

    fun onEnableProtectedRam() = Unit

    fun onLoginInfoClick() {
        router.showProfileSettings()
    }

    fun onUserAccountsListClick() {
        router.navigateTo(Screens.ChangeAccount)
    }

    /**
     * The label is the item's title as shown; the devices bound to the account are its security.
     */
    fun onAdditionalSecurityClick(label: CharSequence) {
        router.navigateTo(Screens.ActiveDevices)
    }

    /**
     * Asking for a new PIN while one is set makes the PIN screen check the old one first and
     * send the new one to the PIN API.
     */
    fun onChangePinCode() {
        router.navigateTo(Screens.PinCodeInput(WelcomePinCodeDto(isPinRegistration = true)))
    }
}
