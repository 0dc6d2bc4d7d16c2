package ru.obretec.mobile.ebs.presentation.main

import javax.inject.Inject
import moxy.InjectViewState
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class MainActivityPresenter @Inject constructor(
    private val router: AppRouter
) : BasePresenter<MainActivityView>() {

    /**
     * The app starts with the antivirus check; it decides where the flow goes next.
     */
    override fun onFirstViewAttach() {
        router.newRootScreen(Screens.Antivirus())
    }

    /**
     * Called by the first screen once it is done, so the flow moves on from it.
     */
    fun prepareNextScreen() {
    }
}
