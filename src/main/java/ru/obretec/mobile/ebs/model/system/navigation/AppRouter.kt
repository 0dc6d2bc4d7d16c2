/*
 * Routes the app's navigation through the inherited BaseRouter and adds three kinds of shared
 * state on top of it. Most public calls go through deferOrRun: while a disclaimer's
 * NavigationBlocker exists, they are queued and replayed in call order once handleDisclaimerAction
 * receives PROCEED. Screens can be staged ahead of time, either as a stack that navigate() pops
 * one at a time or as a pending chain with an optional timeout in minutes that
 * showPendingNavigation shows. Results are kept per request code and buffered until a listener
 * registers. The latest registration status from subscribeRegistrationStatus decides the back
 * stack in showRegistrationMap.
 */
package ru.obretec.mobile.ebs.model.system.navigation

import android.util.SparseArray
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.google.android.gms.maps.model.LatLng
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.obretec.ebs.core.api.person.entity.AgreementType
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.entity.VerificationOutput
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.ext.isRegistered
import ru.obretec.mobile.ebs.ext.isTimeElapsed
import ru.obretec.mobile.ebs.model.dto.DisclaimerAction
import ru.obretec.mobile.ebs.model.dto.DisclaimerDto
import ru.obretec.mobile.ebs.model.dto.FaqDetailsDto
import ru.obretec.mobile.ebs.model.dto.LoadingDto
import ru.obretec.mobile.ebs.model.dto.SelfRegSimplifiedOnboardingDto
import ru.obretec.mobile.ebs.model.dto.SelfRegStandardOnboardingDto
import ru.obretec.mobile.ebs.model.entity.app.AppConfigureMode
import ru.obretec.mobile.ebs.model.entity.loading.LoadingRequest
import ru.obretec.mobile.ebs.model.entity.self_reg.SelfRegStartEventKey
import ru.obretec.mobile.ebs.model.entity.self_reg.SelfRegStartParams
import ru.obretec.mobile.ebs.model.entity.self_reg.SimplifiedOnboardingParams
import ru.obretec.mobile.ebs.model.entity.self_reg.StandardOnboardingParams
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.partners.registrationmap.route_dialog.RouteApplicationEnum
import ru.obretec.mobile.ebs.ui.self_reg.SelfRegActivityDto

class AppRouter(
    router: RouterWrapper,
) : BaseRouter(router) {
    /**
     * Deferred screens filled by setDeferredScreens or newRootWithSplashScreens; each navigate()
     * call pops one and shows it, and setDeferredScreens or resetScreenStack replace the whole
     * stack instead of adding to it.
     */
    private var screenStack = ScreenStack()
    /**
     * Chain shown as a new root by showPendingNavigation; null makes that call fall back to the
     * main screen.
     */
    private var pendingScreens: Array<out Screen>? = null
    /**
     * Pair of (start time in epoch milliseconds, timeout in minutes); null means the pending
     * screens never expire.
     */
    private var pendingDelay: Pair<Long, Long>? = null
    private var registrationStatus: RegistrationStatus? = null
    /**
     * Closures queued while a blocker exists, in call order; only the PROCEED branch of
     * handleDisclaimerAction runs and clears them.
     */
    private val deferredActions = mutableListOf<() -> Unit>()
    /**
     * Non-null from showDisclaimer until handleDisclaimerAction. Its presence alone makes
     * deferOrRun queue, even for a non-blocking disclaimer, while its isBlocked flag only makes
     * setPendingScreens and setDeferredScreens ignore their input.
     */
    var navigationBlocker: NavigationBlocker? = null
        private set

    // Обработчики результатов по коду запроса
    private val resultListeners = SparseArray<ResultListener>()
    /**
     * One slot per request code, so a second undelivered result for the same code overwrites the
     * first; a null result stored here reads back the same as no result and is never delivered.
     */
    private val pendingResults = SparseArray<Any>() // результаты, пришедшие до регистрации

    // Текущий путь навигации
    private var currentPath = ""

    // ========== Внутренние утилиты ==========

    private fun isNavigationBlocked() = navigationBlocker?.isBlocked ?: false

    /**
     * Replaces the stack rather than emptying it, so references to the old stack are not affected.
     */
    private fun resetScreenStack() {
        screenStack = ScreenStack()
    }

    /**
     * Used when a blocking disclaimer takes over, so staged screens, pending chains and the help
     * path from before it cannot resurface afterwards.
     */
    private fun resetRouterState() {
        resetScreenStack()
        clearPending()
        clearHelpPath()
    }

    private fun clearHelpPath() {
        currentPath = ""
    }

    /**
     * Removes the entry on read so a buffered result reaches a listener at most once.
     */
    private fun takePendingResult(requestCode: Int): Any? {
        val result = pendingResults[requestCode]
        if (result != null) pendingResults.delete(requestCode)
        return result
    }

    /**
     * Fallback when the bio type matches neither set: it is the only builder that passes true as
     * the first argument and no bio type, and it picks the class from selfRegType.
     */
    private fun buildOnboardingParams(selfRegType: SelfRegType, unlockAvailable: Boolean) =
        when (selfRegType) {
            SelfRegType.STANDARD -> StandardOnboardingParams(true, unlockAvailable)
            SelfRegType.SIMPLIFIED -> SimplifiedOnboardingParams(true, unlockAvailable)
        }

    private fun simplifiedParams(type: BioType?, unlockAvailable: Boolean): SimplifiedOnboardingParams =
        SimplifiedOnboardingParams(false, unlockAvailable, type)

    private fun standardParams(type: BioType?, unlockAvailable: Boolean): StandardOnboardingParams =
        StandardOnboardingParams(false, unlockAvailable, type)

    /**
     * Queues on any non-null blocker and otherwise runs synchronously on the caller's thread. When
     * queued actions are replayed the blocker is already null, so nested deferOrRun calls inside
     * them run at once.
     */
    private fun deferOrRun(action: () -> Unit) {
        if (navigationBlocker != null) {
            deferredActions.add(action)
        } else {
            action()
        }
    }

    private fun buildSelfRegParams(
        selfRegType: SelfRegType,
        type: BioType? = null,
        unlockAvailable: Boolean = false
    ): SelfRegStartParams = when {
        // The bio type wins over selfRegType and standard types are checked first, e.g. SIMPLIFIED
        // with a standard type yields StandardOnboardingParams(false, unlockAvailable, type).
        type in BioType.standardTypes() -> standardParams(type, unlockAvailable)
        type in BioType.simplifiedTypes() -> simplifiedParams(type, unlockAvailable)
        else -> buildOnboardingParams(selfRegType, unlockAvailable)
    }

    // ========== Публичный API ==========

    fun registerResultListener(requestCode: Int, listener: ResultListener) {
        // Stored before the buffered result is handed over, so a listener that dispatches again
        // for its own code from onResult finds itself registered.
        resultListeners.put(requestCode, listener)
        takePendingResult(requestCode)?.let { listener.onResult(it) }
    }

    fun removeResultListener(requestCode: Int) {
        // Buffered results for this code are left in pendingResults and go to the next listener
        // registered under it.
        resultListeners.remove(requestCode)
    }

    /**
     * Returns true only if a listener heard the result now; false means it was buffered for
     * registerResultListener.
     */
    fun dispatchResult(requestCode: Int, result: Any?): Boolean {
        val listener = resultListeners[requestCode]
        return if (listener != null) {
            listener.onResult(result)
            true
        } else {
            pendingResults.put(requestCode, result)
            false
        }
    }

    fun sendResult(requestCode: Int, result: Any?) {
        // Going back and delivering are queued together, so while a blocker exists the result is
        // not sent until the screen has been left.
        deferOrRun {
            back()
            dispatchResult(requestCode, result)
        }
    }

    fun reopenApp() {
        executeCommands(ReopenAppCommand())
    }

    fun exit() {
        executeCommands(ExitAppCommand())
    }

    /**
     * Leaves self-registration for the main screen; the listener under requestCode hears of it.
     */
    fun openMainScreen(requestCode: Int) {
        // Sent immediately, not deferred, while the switch to the main screen may be queued behind
        // a disclaimer.
        dispatchResult(requestCode, null)
        showMainScreen()
    }

    fun showMainScreen() {
        deferOrRun {
            super.newRootScreen(Screens.Main())
        }
    }

    fun setPendingScreens(timeValue: Long?, vararg screens: Screen) {
        // Ignored while blocked, which keeps the previous pending screens and delay.
        if (isNavigationBlocked()) return
        // The start time is taken now and timeValue is read as minutes in showPendingNavigation; a
        // null timeValue removes any earlier delay.
        pendingDelay = timeValue?.let { System.currentTimeMillis() to it }
        pendingScreens = screens
    }

    fun clearPending() {
        pendingScreens = null
        pendingDelay = null
    }

    fun showPendingNavigation() {
        deferOrRun {
            // Example: set at time t with a timeout of 5; a call 6 minutes later finds the delay
            // passed and opens Main. With no delay, isDelayPassed is false and the screens are
            // shown.
            val isDelayPassed = pendingDelay?.let { (startTime, timeValue) ->
                startTime.isTimeElapsed(TimeUnit.MINUTES, timeValue)
            } ?: false
            val screens = pendingScreens?.takeIf { !isDelayPassed }
            if (screens != null) {
                super.newRootChain(*screens)
            } else {
                super.newRootScreen(Screens.Main())
            }
            // Cleared in both branches, so a second call without new pending screens goes to Main.
            clearPending()
        }
    }

    /**
     * Shows one staged screen per call using the chosen command; an empty stack calls
     * emptyDeferredAction instead, as openNextScreen does to reach the sign-in screen.
     */
    fun navigate(
        navigationType: NavigationType = NavigationType.NEW_ROOT,
        emptyDeferredAction: () -> Unit = {}
    ) {
        deferOrRun {
            // Popped when the action runs, so a call queued behind a disclaimer takes the stack as
            // it is at replay time.
            val screen = screenStack.pop()
            when {
                screen != null -> {
                    when (navigationType) {
                        NavigationType.NEW_ROOT -> super.newRootScreen(screen)
                        NavigationType.REPLACE_SCREEN -> super.replaceScreen(screen)
                        NavigationType.NAVIGATE_TO -> super.navigateTo(screen)
                    }
                }

                else -> emptyDeferredAction()
            }
        }
    }

    fun showDeviceSettings() {
        deferOrRun {
            executeCommands(OpenDeviceSettings())
        }
    }

    fun showNfcSettings() {
        deferOrRun {
            // The NFC settings command is followed by closing the current activity in the same
            // command batch.
            executeCommands(
                OpenNfcSettings(),
                CloseActivityCommand(),
            )
        }
    }

    fun showAppDetailsSettings() {
        deferOrRun {
            executeCommands(OpenAppDetailsSettings())
        }
    }

    fun showAppDetailsAndClose() {
        deferOrRun {
            executeCommands(
                OpenAppDetailsSettings(),
                CloseActivityCommand(),
            )
        }
    }

    fun openVpnSettingsDeferred() {
        deferOrRun {
            executeCommands(OpenVpnSettings())
        }
    }

    fun showAppLink(appLink: String, webLink: String) {
        deferOrRun {
            executeCommands(OpenAppLinkCommand(appLink, webLink))
        }
    }

    fun showLink(link: String) {
        deferOrRun {
            executeCommands(OpenLinkCommand(link))
        }
    }

    fun openAppOnPlayMarket(packageName: String = "") {
        deferOrRun {
            executeCommands(OpenAppOnPlayMarketCommand(packageName))
        }
    }

    fun showGoBack() {
        deferOrRun {
            executeCommands(Back())
        }
    }

    fun openHelp() {
        deferOrRun {
            // Only this path opens the FAQ root; clearing it makes the next openHelp go to Main.
            if (currentPath == "path.help.main") {
                super.newRootScreen(Screens.MainAboutFaq)
                clearHelpPath()
            } else {
                super.newRootScreen(Screens.Main())
            }
        }
    }

    fun showBottomSheetFragment(
        fragment: Screens.BaseBottomSheetFragment,
    ) {
        deferOrRun {
            executeCommands(ShowBottomSheetFragmentCommand(fragment))
        }
    }

    fun setDeferredScreens(vararg deferredScreenList: Screen) {
        if (isNavigationBlocked()) return
        // Ignored while blocked; otherwise the earlier staged screens are discarded, not merged.
        screenStack = ScreenStack(*deferredScreenList)
    }

    fun handleDisclaimerAction(
        disclaimerAction: DisclaimerAction,
        skipCloseSuccessMessage: Boolean,
    ) {
        // Cleared before replaying, otherwise every replayed action would be queued again instead
        // of running.
        navigationBlocker = null
        when (disclaimerAction) {
            DisclaimerAction.PROCEED -> {
                // Leaves the disclaimer screen before the queued navigation runs on top of the
                // screen below it.
                super.back()
                deferredActions.forEach { it.invoke() }
                deferredActions.clear()
            }

            DisclaimerAction.CLOSE_APP -> {
                // Actions queued during the disclaimer are not run on this path.
                executeCommands(ExitAppCommand(skipCloseSuccessMessage))
            }
        }
    }

    /**
     * The caller owns the returned Disposable; stream errors are swallowed, so registrationStatus
     * keeps its last value.
     */
    fun subscribeRegistrationStatus(
        registrationInteractor: IRegistrationInteractor,
    ): Disposable =
        registrationInteractor.observeState()
            .subscribe(
                {
                    registrationStatus = it
                },
                {
                    // ошибки подписки игнорируются
                },
            )

    fun showDisclaimer(dto: DisclaimerDto) {
        // Set before navigating, so any call made from here on is queued until the user acts on
        // the disclaimer.
        navigationBlocker = NavigationBlocker(dto.isBlocking)
        if (dto.isBlocking) {
            // A blocking disclaimer drops staged screens and becomes the only screen on the stack;
            // a non-blocking one is opened by its own command.
            resetRouterState()
            super.newRootChain(Screens.DisclaimerScreen(dto))
        } else {
            executeCommands(NavigateToDisclaimer(dto))
        }
    }

    fun continueVerification(verificationInput: VerificationInput) {
        deferOrRun {
            executeCommands(ContinueVerificationFlowCommand(verificationInput))
        }
    }

    fun configureApp(mode: AppConfigureMode, verificationInput: VerificationInput) {
        deferOrRun {
            when (mode) {
                AppConfigureMode.OUTSIDE -> {
                    executeCommands(StartConfigureAppFlowCommand(verificationInput))
                }
            }
        }
    }

    fun finishVerification(verificationOutput: VerificationOutput) {
        deferOrRun {
            executeCommands(StopVerificationFlowCommand(verificationOutput))
        }
    }

    fun showStandardOnboarding(showIrisFooter: Boolean, showFaceBioFooter: Boolean) {
        deferOrRun {
            // BackTo(null) returns to the root of the stack first, so the onboarding screen opens
            // directly above it.
            executeCommands(
                BackTo(null),
                Forward(
                    Screens.SelfRegStandardOnboardingScreen(
                        SelfRegStandardOnboardingDto(
                            showIrisFooter = showIrisFooter,
                            showFaceBioFooter = showFaceBioFooter
                        )
                    )
                ),
            )
        }
    }

    fun showSimplifiedOnboarding(showIrisFooter: Boolean, showFaceBioFooter: Boolean) {
        deferOrRun {
            executeCommands(
                BackTo(null),
                Forward(
                    Screens.SelfRegSimplifiedOnboardingScreen(
                        SelfRegSimplifiedOnboardingDto(
                            showIrisFooter,
                            showFaceBioFooter
                        )
                    )
                ),
            )
        }
    }

    fun stopSelfRegIfExist() {
        deferOrRun {
            executeCommands(
                StopSelfRegIfExistCommand(
                    {
                        // Goes through the overridden newRootScreen, so it is queued if a blocker
                        // exists when the command fires.
                        newRootScreen(Screens.Main())
                    }
                )
            )
        }
    }

    fun showPersonalDataAgreement(agreementType: AgreementType) {
        deferOrRun {
            super.navigateTo(Screens.PersonalDataAgreement(agreementType))
        }
    }

    fun startSelfRegFlowNow(
        selfRegType: SelfRegType,
        type: BioType? = null,
        unlockAvailable: Boolean = false,
        flowRequestedFrom: SelfRegStartEventKey? = null
    ) {
        deferOrRun {
            // Collapses the stack to its root, replaces that root with Main(false), and only then
            // starts the self-registration activity.
            executeCommands(
                BackTo(null),
                Replace(Screens.Main(false)),
                StartSelfRegCommand(
                    SelfRegActivityDto(
                        buildSelfRegParams(selfRegType, type, unlockAvailable),
                        flowRequestedFromKey = flowRequestedFrom,
                    )
                ),
            )
        }
    }

    fun clearOpenMainScreen() {
        deferOrRun {
            executeCommands(ClearOpenMainCommand())
        }
    }

    fun openFaqAnswerScreen(id: Int, categoryTitle: String, replace: Boolean = false) {
        deferOrRun {
            val screen = Screens.FaqAnswerDetails(FaqDetailsDto(id, categoryTitle))
            executeCommands(
                if (replace) {
                    Replace(screen)
                } else {
                    Forward(screen)
                },
            )
        }
    }

    fun goBackToRoot() {
        // Runs immediately even while a disclaimer is shown, like stopSelfReg, reopenApp and exit.
        executeCommands(BackTo(null))
    }

    fun startStandardOnboarding(
        params: SelfRegStartParams = StandardOnboardingParams(),
        flowRequestedFrom: SelfRegStartEventKey? = null
    ) {
        deferOrRun {
            this.startSelfRegActivity(
                SelfRegActivityDto(
                    params,
                    flowRequestedFromKey = flowRequestedFrom,
                )
            )
        }
    }

    fun stopSelfReg(
        requestCode: Int? = null,
        result: BaseDto? = null,
        shouldOpenMain: Boolean = true,
        doOnSelfRegExit: ((Any?) -> Unit)? = null
    ) {
        // Not wrapped in deferOrRun; the exit callback and request code travel inside the command.
        executeCommands(
            StopSelfRegCommand(
                shouldOpenMain,
                requestCode,
                result,
                onSelfRegExit = doOnSelfRegExit
            )
        )
    }

    fun startSelfRegActivity(dto: SelfRegActivityDto) {
        deferOrRun {
            executeCommands(StartSelfRegCommand(dto))
        }
    }

    override fun navigateTo(screen: Screen) {
        deferOrRun {
            super.navigateTo(screen)
        }
    }

    @Suppress("SpreadOperator")
    fun newRootWithSplashScreens(vararg screen: Screen) {
        deferOrRun {
            // Runs inside a deferred action, so the nested navigate() executes at once and pops
            // from the stack just filled.
            screenStack.push(*screen, Screens.MainSplash())
            navigate()
        }
    }

    override fun addScreen(screen: Screen?) {
        deferOrRun {
            super.addScreen(screen)
        }
    }

    override fun newRootScreen(screen: Screen) {
        deferOrRun {
            super.newRootScreen(screen)
        }
    }

    fun showRandomNumberCheck() {
        deferOrRun {
            super.navigateTo(Screens.RandomNumberCheckScreen)
        }
    }

    fun showAppFilesAccessPermissionRequest() {
        deferOrRun {
            executeCommands(OpenAppFilesAccessPermissionCommand())
        }
    }

    @Suppress("SpreadOperator")
    override fun newRootChain(vararg screens: Screen) {
        deferOrRun {
            super.newRootChain(*screens)
        }
    }

    fun showRegistrationMap(fragmentFeature: FragmentFeature) {
        deferOrRun {
            val screen = Screens.PartnersRegistrationMap(fragmentFeature = fragmentFeature)
            // Until the first status arrives, the map opens alone as root; a registered user gets
            // MainAboutFaq beneath it, so going back returns there.
            if (registrationStatus != null) {
                if (registrationStatus!!.isRegistered()) {
                    super.newRootChain(Screens.MainAboutFaq, screen)
                } else {
                    super.newRootScreen(screen)
                }
            } else {
                super.newRootScreen(screen)
            }
        }
    }

    fun showSelfRegTakePhoto(isAssistantCamera: Boolean) {
        deferOrRun {
            // Calls the overridden replaceScreen; inside a running action the blocker check passes
            // straight through.
            replaceScreen(
                if (isAssistantCamera) {
                    Screens.SelfRegTakePhotoAssistantScreen
                } else {
                    Screens.SelfRegTakePhotoManualScreen
                },
            )
        }
    }

    override fun replaceScreen(screen: Screen) {
        deferOrRun {
            super.replaceScreen(screen)
        }
    }

    fun showAgreementOrganizations() {
        deferOrRun {
            // Two steps: Main becomes the root and is then replaced, leaving only the
            // organizations screen on the stack.
            super.newRootScreen(Screens.Main())
            super.replaceScreen(Screens.AgreementOrganizationsScreen)
        }
    }

    fun showPartnersMap(id: Int, title: String, fragmentFeature: FragmentFeature) {
        deferOrRun {
            super.navigateTo(Screens.PartnersRegistrationMap(id, title, fragmentFeature))
        }
    }

    fun showRequestActivity(requestCode: Int) {
        deferOrRun {
            executeCommands(RequestToActivity(requestCode))
        }
    }

    fun showProfileSettings() {
        deferOrRun {
            super.navigateTo(Screens.ProfileSettings)
        }
    }

    fun openProfile() {
        deferOrRun {
            super.newRootChain(Screens.Main(), Screens.Profile)
        }
    }

    fun openProfileAndSettings() {
        // The overridden newRootChain queues the whole four-screen chain as one action, so it is
        // shown all at once or not at all.
        newRootChain(
            Screens.Main(),
            Screens.Profile,
            Screens.AppSettingsScreen,
            Screens.VerificationCode,
        )
    }

    fun showRoute(loc: LatLng?, toLatLng: LatLng, app: RouteApplicationEnum) {
        deferOrRun {
            executeCommands(BuildRouteCommand(loc, toLatLng, app))
        }
    }

    fun openIdpListScreen(integer: Int? = null) {
        deferOrRun {
            // Goes through the overridden newRootScreen; the argument is passed unchanged to the
            // loader screen.
            newRootScreen(Screens.IdpListLoader(integer))
        }
    }

    fun startSelfReg(
        params: SelfRegStartParams = SimplifiedOnboardingParams(),
        flowRequestedFrom: SelfRegStartEventKey? = null
    ) {
        deferOrRun(
            action = {
                startSelfRegActivity(
                    SelfRegActivityDto(
                        params,
                        flowRequestedFromKey = flowRequestedFrom
                    )
                )
            }
        )
    }

    /**
     * Not wrapped itself, but newRootScreen is the deferred override, so it still waits behind a
     * disclaimer.
     */
    fun openSelfRegStartFlow(selfRegType: SelfRegType) = when (selfRegType) {
        SelfRegType.STANDARD -> newRootScreen(Screens.SelfRegStandardStartFlowScreen)
        SelfRegType.SIMPLIFIED -> newRootScreen(Screens.SelfRegSimplifiedStartFlowScreen)
    }

    fun openSelfRegFlow(selfRegType: SelfRegType?, type: BioType?) {
        deferOrRun(
            action = {
                when (selfRegType) {
                    null -> {
                        // With no type, self-registration stops with its default of opening Main,
                        // and the open-main state is then cleared.
                        stopSelfReg()
                        clearOpenMainScreen()
                    }

                    SelfRegType.STANDARD, SelfRegType.SIMPLIFIED -> {
                        // The next flow's DTO is passed as the result under this request code, and
                        // shouldOpenMain is false so Main does not replace it.
                        stopSelfReg(
                            718,
                            SelfRegActivityDto(
                                buildSelfRegParams(selfRegType, type)
                            ),
                            shouldOpenMain = false
                        )
                    }
                }
            }
        )
    }

    // Sign-in and PIN

    /**
     * The loading screen's way on: the deferred screens first, else the sign-in screen.
     */
    fun openNextScreen() {
        // Uses the default NEW_ROOT, so the popped screen or the sign-in screen replaces the whole
        // stack.
        navigate { newRootScreen(Screens.Auth()) }
    }

    /**
     * The mode the screens of a flow run in (1: sign-in); kept for the screens that ask.
     */
    var navigationMode: Int = 0
        /**
         * Changed only through setNavigationMode.
         */
        private set

    fun setNavigationMode(mode: Int) {
        navigationMode = mode
    }

    fun navigateToLoading(request: LoadingRequest) {
        // The overridden newRootScreen queues this while a blocker exists, like the other screen
        // changes.
        newRootScreen(Screens.Loading(LoadingDto(operation = request)))
    }

    companion object
}
