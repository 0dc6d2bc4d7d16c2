package ru.obretec.mobile.ebs.presentation.main

import javax.inject.Inject
import moxy.InjectViewState
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.WelcomePinCodeDto
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class MainActivityPresenter @Inject constructor(
    private val router: AppRouter,
    private val appInteractor: IAppInteractor,
    private val registrationInteractor: IRegistrationInteractor
) : BasePresenter<MainActivityView>() {

    /**
     * The app starts with the antivirus check; it decides where the flow goes next. From here on
     * the router follows the registration status (the registration map needs it) until the
     * presenter is destroyed.
     */
    override fun onFirstViewAttach() {
        addDisposable(router.subscribeRegistrationStatus(registrationInteractor))
        router.newRootScreen(Screens.Antivirus())
    }

    /**
     * Called by the first screen once it is done: the router's next screen is the identity
     * providers' list for an unregistered or signed-out user (logout and a PIN reset end the
     * session but keep the app token), the PIN (main follows) for one who set a PIN, and the main
     * screen otherwise.
     */
    fun prepareNextScreen() {
        router.setDeferredScreens(
            when {
                !appInteractor.isAuthorized() -> Screens.IdpListLoader(R.string.processing_message_prepare_app)
                appInteractor.isPinSet() -> Screens.WelcomePinCode(WelcomePinCodeDto())
                else -> Screens.Main()
            }
        )
    }
}
