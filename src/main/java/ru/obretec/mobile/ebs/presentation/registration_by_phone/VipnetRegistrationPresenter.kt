/*
 * Runs the registration step of the setup flow. It asks the interactor for a registration id and
 * finishes registration with that id. It then replaces the current screen with the setup screen,
 * which carries the chosen next screen. A failure hides the loader and shows error info whose
 * close action runs the same chain again. exit only leaves through the router.
 */
package ru.obretec.mobile.ebs.presentation.registration_by_phone

import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.model.dto.SetupSkziDto
import ru.obretec.mobile.ebs.model.entity.error.VipnetRegistrationErrorInfo
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

@InjectViewState
class VipnetRegistrationPresenter(
    private val router: AppRouter,
    private val appInteractor: IAppInteractor,
    private val errorHandler: IErrorHandlerV2
) : BasePresenter<RegistrationByPhoneView>() {

    fun exit() {
        router.exit()
    }

    /**
     * The id emitted by requestRegistrationId is fed into finishRegistration. The loader appears
     * on subscribe and is not hidden on success, because the screen is replaced instead.
     */
    fun register(nextScreen: NextSetupSkziScreen) {
        addDisposable(
            appInteractor.requestRegistrationId()
                .flatMapCompletable(appInteractor::finishRegistration)
                // register runs from the fragment's onCreate: the next screen is opened on a later
                // main-thread turn, once the fragment transaction that created this one is done.
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoader() }
                .subscribe(
                    { router.replaceScreen(Screens.SetupSkzi(SetupSkziDto(nextScreen))) },
                    { e ->
                        viewState.hideLoader()

                        // The handler receives the throwable together with the
                        // registration-specific error info, with OTP disallowed, and builds the
                        // info the view shows from them.
                        val info = errorHandler.getErrorInfo(
                            throwable = e,
                            isOtpAllowed = false,
                            customErrorInfo = VipnetRegistrationErrorInfo.buildRegistrationError()
                        )

                        // The last action retries the registration
                        viewState.showErrorInfo(
                            errorInfo = info,
                            exceptionLog = e.toExceptionLog(),
                            closeAction = { register(nextScreen) }
                        )
                    }
                )
        )
    }
}
