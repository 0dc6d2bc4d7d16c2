/*
 * Turns the profile screen's taps into router calls or view commands. Exit runs logout on the app
 * interactor, resets registration and makes sign-in the new root screen. Every biometry widget
 * except the unconfirmed one goes through one shared check of the status it passes. setFeature
 * must run first for the status sheet to carry a feature; otherwise the sheet carries null.
 */
package ru.obretec.mobile.ebs.presentation.profile

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetDto
import ru.obretec.mobile.ebs.ui.bottom_sheet.NoEsiaBioStatusDto

/**
 * The profile's actions. A tap on a biometry widget opens the operations made with it when the
 * biometry works, else the sheet telling its state and how to get it.
 */
@InjectViewState
class ProfilePresenter(
    private val router: AppRouter,
    private val appInteractor: IAppInteractor,
    private val registrationInteractor: IRegistrationInteractor,
    private val errorHandler: IErrorHandlerV2,
    private val schedulers: ISchedulersProvider,
    screenRecorder: IScreenRecorder
) : BasePresenter<ProfileView>(), IScreenRecorder by screenRecorder {

    /**
     * Null until setFeature runs. It is read each time a status sheet is built, so the latest
     * value set wins.
     */
    private var feature: FragmentFeature? = null

    fun setFeature(feature: FragmentFeature?) {
        this.feature = feature
    }

    fun onFirstMenuItemClicked() {
        router.navigateTo(Screens.Notifications)
    }

    fun onSecondMenuItemClicked() {
        router.navigateTo(Screens.AppSettingsScreen)
    }

    /**
     * The session and the user's info go, and the user signs in again.
     */
    fun onExitConfirmed() {
        // A failed logout is turned into completion, so the registration reset and the switch to
        // sign-in run whether or not logout succeeded. Progress stays visible from subscription
        // until the chain ends.
        appInteractor.logout()
            .onErrorComplete()
            .applySchedulers(schedulers)
            .doOnSubscribe { viewState.showProgress() }
            .doFinally { viewState.hideProgress() }
            .subscribe {
                registrationInteractor.reset()
                router.newRootScreen(Screens.Auth())
            }
            .addDisposable()
    }

    /**
     * The three status widgets share one handler; only the status passed in decides the outcome.
     */
    fun openStandardOperationHistory(status: BioStatus) = openOperationHistory(status)

    fun openConfirmedOperationHistory(status: BioStatus) = openOperationHistory(status)

    fun openSimplifiedOperationHistory(status: BioStatus) = openOperationHistory(status)

    /**
     * An unconfirmed account has no biometry yet: the guide tells how to confirm it.
     */
    fun openUnconfirmedOperationHistory() {
        router.showBottomSheetFragment(Screens.NoEsiaBioStatusBottomSheet(NoEsiaBioStatusDto()))
    }

    fun onEsiaStatusError(error: Throwable) {
        // Only the error info and its log are passed; every other parameter keeps the default that
        // showErrorInfo declares.
        viewState.showErrorInfo(errorHandler.getErrorInfo(error), error.toExceptionLog())
    }

    private fun openOperationHistory(status: BioStatus) {
        // For example, an active status opens notifications, the same screen as the first menu
        // item. Any other status opens the sheet with that status, the feature held at that
        // moment, and ORIGIN.
        if (status.isActive) {
            router.navigateTo(Screens.Notifications)
        } else {
            router.showBottomSheetFragment(
                Screens.BioStatusBottomSheet(
                    BioStatusBottomSheetDto(state = status, feature = feature, origin = ORIGIN)
                )
            )
        }
    }

    private companion object {
        /**
         * Passed as the sheet's origin on every status sheet this presenter opens.
         */
        const val ORIGIN = "profile"
    }
}
