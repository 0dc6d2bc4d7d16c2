package ru.obretec.mobile.ebs.presentation.dev

import moxy.InjectViewState
import ru.obretec.mobile.ebs.DevScreens
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevPresenter(
    private val router: AppRouter,
    private val devInteractor: IDevInteractor
) : BasePresenter<DevView>(){
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs when the first view attaches, not on every re-attach, since the presenter outlives
        // recreated views.
        devInteractor.forceRestart()
    }
    /**
     * Back to the previous dev screen. The app's exit would close the task with the app under it.
     */
    fun goBack() {
        router.back()
    }

    fun openSettings() {
        router.navigateTo(DevScreens.DevSettingsScreen)
    }
}
