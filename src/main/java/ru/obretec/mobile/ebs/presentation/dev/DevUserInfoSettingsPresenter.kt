/*
 * Drives a developer screen for overriding user info by sending calls from the view to the dev
 * interactor and results back through viewState. Visibility toggles go straight to the view.
 * Setting a custom profile or registration status goes through the interactor: on success the
 * state is printed, pushed to the view with initState, and a success message is shown.
 * onFirstViewAttach loads the starting state once, and each subscription is handed to connect from
 * BasePresenter.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.InjectViewState
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevUserInfoSettingsPresenter constructor(
    private val router: AppRouter,
    private val devInteractor: IDevInteractor,
    private val resourceManager: IResourceManager,
) : BasePresenter<DevUserInfoSettingsView>() {

    fun updatePersonFields(visible: Boolean) {
        viewState.updatePersonFields(visible)
    }

    fun updateRegistrationStatusFields(visible: Boolean) {
        viewState.updateRegistrationStatusFields(visible)
    }

    /**
     * Both the profile and the visibility flag go to the interactor. Because doOnSuccess runs
     * before the subscriber, printState always runs before the view is updated. Any error only
     * shows the generic error message and leaves the view's state as it was.
     */
    fun setPerson(value: Profile, visible: Boolean) {
        devInteractor.setCustomPerson(value, visible)
            .doOnSuccess { devInteractor.printState() }
            .subscribe({ state ->
                viewState.initState(state)
                viewState.showMessage(resourceManager.getString(R.string.dev_success_message))
            }, {
                viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
            })
            .connect()
    }

    fun setRegistrationStatus(value: RegistrationStatus, visible: Boolean) {
        // Unlike setPerson, visibility is folded into the value here: setRegistrationStatus(x,
        // false) calls setCustomRegistrationStatus(null), and only visible = true passes x on.
        devInteractor.setCustomRegistrationStatus(if (visible) value else null)
            .doOnSuccess { devInteractor.printState() }
            .subscribe({ state ->
                viewState.initState(state)
                viewState.showMessage(resourceManager.getString(R.string.dev_success_message))
            }, {
                viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
            })
            .connect()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // If this first load fails, only a message is shown and initState is never called, so the
        // screen keeps whatever it had by default.
        devInteractor.getUserInfoState()
            .subscribe({ state ->
                viewState.initState(state)
            }, {
                viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
            })
            .connect()
    }
}
