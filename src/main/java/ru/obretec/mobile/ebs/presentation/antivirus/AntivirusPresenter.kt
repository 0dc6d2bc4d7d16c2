/*
 * Runs the antivirus step before the app moves on. startAntivirusFlow decides whether to run a
 * check at all. startAntivirusCheck either follows a check that is already in progress or starts
 * the launcher, and success or unavailability both lead to onLaunchComplete. The flags viewPending
 * and splashStopPending make the view open the next screen only after both the check and the
 * splash screen have finished. openNextScreen then routes by nextScreen, onboarding state and
 * login.
 */
package ru.obretec.mobile.ebs.presentation.antivirus

import android.content.ActivityNotFoundException
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import ru.obretec.ebs.common.ext.base.LoadState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.security.permission.Permission
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusState
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusLauncher
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.model.dto.SetupSkziDto
import ru.obretec.mobile.ebs.model.entity.antivirus.AntivirusNextScreen
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.interactor.splash.ISplashInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.model.system.navigation.NavigationType
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import timber.log.Timber
import java.util.concurrent.TimeUnit

@InjectViewState
class AntivirusPresenter(
    private val router: AppRouter,
    private val errorHandler: IErrorHandlerV2,
    private val appStateRepository: IAppStateRepository,
    private val antivirusInteractor: IAntivirusInteractor,
    private val splashInteractor: ISplashInteractor,
    private val schedulers: ISchedulersProvider,
    private val antivirusLauncher: IAntivirusLauncher,
) : BasePresenter<AntivirusView>() {

    companion object {
        private const val SPLASH_STOP_RELAY_SUBSCRIPTION_KEY = "SPLASH_STOP_RELAY_SUBSCRIPTION_KEY"
        private const val ANTIVIRUS_STATE_BUS_SUBSCRIPTION_KEY = "antivirus_state_subscription_key"
        /**
         * scheduleTimeout waits this long, 2.5 seconds, before it reports the antivirus timeout.
         */
        private const val LAUNCH_DELAY_MS = 2500L
    }

    val permissions get() = antivirusLauncher.permissions

    /**
     * With a valid licence, this lets the check run even when the interactor reports that it is
     * not available.
     */
    var checkAllowed = false

    /**
     * True while the splash has not yet signalled that it stopped. subscribeToSplashStop clears it
     * if that signal arrives before the check finishes.
     */
    var splashStopPending = false
    /**
     * Used for error mapping and as the launcher's dialog permission, and it picks the route when
     * nextScreen is null.
     */
    var loggedIn = false

    /**
     * Set when the check finishes or is skipped. A splash stop signal arriving later then opens
     * the next screen.
     */
    private var viewPending = false
    private val loadState = LoadState()

    /**
     * When false, startAntivirusFlow skips the check and goes straight to the next screen.
     */
    var initialCheck = true
    var processingMessage: Int? = null

    var terminateSelfRegInteractor: ITerminateSelfRegInteractor? = null
    /**
     * A null value falls back to onboarding, the logged-in route or the identity provider list.
     */
    var nextScreen: AntivirusNextScreen? = null

    /**
     * Marks loadState as errored before it shows the mapped error, with an exception log only when
     * a throwable exists.
     */
    private fun showError(errorInfo: ErrorInfo, throwable: Throwable?) {
        loadState.setError()
        viewState.showErrorInfo(errorInfo, throwable?.let(::ExceptionLog))
    }

    /**
     * Setting viewPending first lets a later splash stop signal deliver the finish.
     */
    private fun onLaunchComplete() {
        // Example: if the monitors start while splashStopPending is true, nothing opens yet, and
        // the later splash signal sees viewPending and opens the next screen.
        viewPending = true
        if (!splashStopPending) {
            viewState.openNextScreen()
        }
    }

    /**
     * Unlike showError, this leaves loadState untouched.
     */
    fun showNoActivityError() {
        val error = ActivityNotFoundException()
        val errorInfo = errorHandler.toErrorInfo(
            throwable = error,
            loggedIn = loggedIn
        )
        viewState.showErrorInfo(errorInfo, ExceptionLog(error))
    }

    fun openNextScreen() {
        // Loading is marked finished before routing, whichever branch is taken.
        loadState.setLoaded()
        when (nextScreen) {
            is AntivirusNextScreen.SelfRegStartFlowScreen -> {
                Timber.d("AntivirusPresenter openNextScreen is called with SelfRegStartFlowScreen")
                terminateSelfRegInteractor?.terminate()
                // Only STANDARD and SIMPLIFIED navigate; any other type leaves the current screen
                // in place.
                when ((nextScreen as AntivirusNextScreen.SelfRegStartFlowScreen).selfRegType) {
                    SelfRegType.STANDARD -> router.newRootScreen(Screens.SelfRegStandardStartFlowScreen)
                    SelfRegType.SIMPLIFIED -> router.newRootScreen(Screens.SelfRegSimplifiedStartFlowScreen)
                    else -> {}
                }
            }

            is AntivirusNextScreen.SelfRegPhotoScreen -> {
                Timber.d("AntivirusPresenter openNextScreen is called with SelfRegStartPhotoScreen")
                terminateSelfRegInteractor?.terminate()
                // The photo and voice routes differ only in the start screen they pass to the
                // setup screen. Each one first terminates the self-registration interactor and
                // then opens a new root with the simplified self-registration feature.
                router.newRootScreen(
                    Screens.SetupSkziWithAnimation(
                        SetupSkziDto(
                            startScreen = NextSetupSkziScreen.SelfRegPhotoScreen(
                                (nextScreen as AntivirusNextScreen.SelfRegPhotoScreen).dto
                            ),
                            feature = FragmentFeature.PROFILE_SELF_REGISTRATION_SIMPLIFIED,
                            true
                        )
                    )
                )
            }

            AntivirusNextScreen.SelfRegStartVoiceScreen -> {
                Timber.d("AntivirusPresenter openNextScreen is called with SelfRegStartVoiceScreen")
                terminateSelfRegInteractor?.terminate()
                router.newRootScreen(
                    Screens.SetupSkziWithAnimation(
                        dto = SetupSkziDto(
                            startScreen = NextSetupSkziScreen.SelfRegStartVoiceScreen,
                            feature = FragmentFeature.PROFILE_SELF_REGISTRATION_SIMPLIFIED,
                            true
                        )
                    )
                )
            }
            AntivirusNextScreen.SelfRegContinueVoiceScreen -> {
                Timber.d("AntivirusPresenter openNextScreen is called with SelfRegContinueVoiceScreen")
                terminateSelfRegInteractor?.terminate()
                router.newRootScreen(
                    Screens.SetupSkziWithAnimation(
                        dto = SetupSkziDto(
                            startScreen = NextSetupSkziScreen.SelfRegContinueVoiceScreen,
                            feature = FragmentFeature.PROFILE_SELF_REGISTRATION_SIMPLIFIED,
                            true
                        )
                    )
                )
            }
            AntivirusNextScreen.MainScreen -> {
                router.newRootScreen(
                    Screens.SetupSkziWithAnimation(
                        dto = SetupSkziDto(
                            startScreen = NextSetupSkziScreen.MainFlowScreens,
                            feature = FragmentFeature.MAIN
                        )
                    )
                )
            }
            null -> {
                // An unfinished onboarding takes priority over the login state.
                if (!appStateRepository.isOnboardingCompleted()) {
                    router.setDeferredScreens(Screens.OnboardingScreen)
                    router.navigate(NavigationType.REPLACE_SCREEN)
                } else if (loggedIn) {
                    router.navigate()
                } else {
                    router.newRootScreen(Screens.IdpListLoader(R.string.processing_message_prepare_app))
                }
            }
        }
    }

    private fun startAntivirusCheck() {
        // A check that is already running is followed, not launched again. Failed shows the error,
        // Success completes the step, and any other state is ignored.
        if (antivirusInteractor.getState() == AntivirusState.Processing) {
            putDisposable(
                antivirusInteractor.observeThreats().subscribe { state ->
                    when (state) {
                        is AntivirusState.Failed -> showError(state.errorInfo, state.t)
                        AntivirusState.Success -> onLaunchComplete()
                        else -> {}
                    }
                },
                ANTIVIRUS_STATE_BUS_SUBSCRIPTION_KEY
            )
        } else {
            antivirusLauncher.start(object : IAntivirusLauncher.Listener {
                override fun onDisposableReady(disposable: Disposable) {
                    addDisposable(disposable)
                }

                override fun onPermissionsRequired(permissionList: List<Permission>) {
                    // Only permissions not yet granted are requested. For example, with two
                    // permissions where one is granted, just the other name is sent.
                    viewState.requestPermissions(permissionList.filterNot { it.isGranted }.map { it.name })
                }

                // An unavailable antivirus does not block the user; it completes the step just
                // like a successful start.
                override fun onUnavailable() {
                    onLaunchComplete()
                }

                override fun onMonitorsStarted() {
                    onLaunchComplete()
                }

                override fun isDialogAllowed() = loggedIn

                override fun onError(errorInfo: ErrorInfo, t: Throwable) {
                    showError(errorInfo, t)
                }

                override fun onStart() {}
            })
        }
    }

    fun scheduleTimeout() {
        // The timer fires on the UI scheduler. It is kept with the shared disposables, so
        // clearDisposables or stopScanning before 2.5 seconds have passed cancels it.
        Completable
            .timer(LAUNCH_DELAY_MS, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui())
            .subscribe {
                loadState.setError()
                viewState.stopLoading()
                viewState.showErrorInfo(
                    ErrorInfo.antivirusTimeoutError(
                        loggedIn = loggedIn
                    ),
                    exceptionLog = null
                )
            }
            .also { addDisposable(it) }
    }

    private fun subscribeToSplashStop() {
        splashInteractor.observeSplashStop().subscribe {
            // If the check is still running, this records that the splash is gone, so
            // onLaunchComplete can open the screen itself. Otherwise the check was waiting on the
            // splash, and the screen opens now.
            if (!viewPending) {
                splashStopPending = false
            } else {
                viewState.openNextScreen()
            }
        }.also {
            putDisposable(
                it,
                SPLASH_STOP_RELAY_SUBSCRIPTION_KEY
            )
        }
    }

    fun startAntivirusFlow() {
        // Repeat calls are ignored while a flow is loading.
        if (loadState.isLoading()) return
        loadState.setLoading()
        viewState.startLoading()
        viewState.hideErrorInfo()
        // Subscriptions and the timer from an earlier attempt are dropped before the new attempt
        // starts.
        clearDisposables()
        if (splashStopPending) {
            subscribeToSplashStop()
        }
        // Since && binds tighter than ||, the check runs when the antivirus is available, or when
        // checkAllowed is set and it is licensed. For example, unavailable but licensed with
        // checkAllowed true still runs the check.
        if (initialCheck && (antivirusInteractor.isAvailable() || checkAllowed && antivirusInteractor.isLicensed())) {
            startAntivirusCheck()
        } else if (!splashStopPending) {
            viewState.openNextScreen()
        } else {
            // The splash stop handler will open the next screen when its signal arrives.
            viewPending = true
        }
    }

    fun stopScanning() {
        // Resetting loadState after cancelling everything lets startAntivirusFlow run again.
        antivirusLauncher.stop()
        clearDisposables()
        loadState.reset()
    }
}
