package ru.obretec.mobile.ebs.presentation.main

import javax.inject.Inject
import moxy.InjectViewState
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class MainActivityPresenter @Inject constructor(
    private val router: AppRouter,
    private val appInteractor: IAppInteractor
) : BasePresenter<MainActivityView>() {

    /**
     * The app starts with the antivirus check; it decides where the flow goes next.
     */
    override fun onFirstViewAttach() {
        router.newRootScreen(Screens.Antivirus())
    }

    /**
     * Called by the first screen once it is done: the router's next screen is the main screen for
     * a registered user and the identity providers' list for anyone else.
     */
    fun prepareNextScreen() {
        router.setDeferredScreens(
            if (appInteractor.isRegistrationComplete()) Screens.Main()
            else Screens.IdpListLoader(R.string.processing_message_prepare_app)
        )
    }
}
