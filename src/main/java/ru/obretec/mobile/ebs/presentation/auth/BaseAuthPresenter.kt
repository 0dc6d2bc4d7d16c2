package ru.obretec.mobile.ebs.presentation.auth

import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.registration.model.AuthRequest
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.WebViewEventType
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.model.dto.SetupSkziDto
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import timber.log.Timber

/**
 * What every sign-in screen does: start the chosen provider's sign-in, open the other providers,
 * leave. The screen also records itself through its presenter.
 */
abstract class BaseAuthPresenter<V : AuthView>(
    private val router: AppRouter,
    private val appInteractor: IAppInteractor
) : BasePresenter<V>(), IScreenRecorder {

    override var eventCategory: EventCategory? = null

    private var esiaSelected = true
    private var reloadOnReturn = false
    private var shownTimes = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init()
    }

    open fun init() {}

    open fun onBackPressed() {}

    /** Runs before a sign-in starts. */
    protected open fun onSignRequested() {}

    /**
     * reloadOnReturn: the screen checks again when the user comes back to it (e.g. from the VPN
     * settings).
     */
    fun initialize(reloadOnReturn: Boolean) {
        this.reloadOnReturn = reloadOnReturn
    }

    /** True on every showing after the first, when asked for at initialize. */
    fun shouldReload(): Boolean = reloadOnReturn && shownTimes++ > 0

    fun reload() = init()

    fun saveSelectedAuthMethod(esia: Boolean) {
        esiaSelected = esia
    }

    /**
     * Starts ESIA's sign-in (the crypto setup first, then its web page); the other providers are
     * chosen on the providers' sheet.
     */
    fun requestSign() {
        onSignRequested()
        if (esiaSelected) {
            router.navigateTo(Screens.SetupSkzi(SetupSkziDto(NextSetupSkziScreen.AuthWebView(AuthRequest.Esia), isFromAuth = true)))
        } else {
            openIdpList()
        }
    }

    fun openIdpList() {
        router.showBottomSheetFragment(Screens.AuthBottomSheet)
    }

    /** Leaving the sign-in, the first screen of an unsigned app, leaves the app. */
    fun closeAuth() {
        router.exit()
    }

    fun track() {
        Timber.d("auth screen shown (${appInteractor.getAppState()})")
    }

    fun trackSignAuth(feature: FragmentFeature?) {
        Timber.d("sign-in requested from $feature, esia=$esiaSelected")
    }

    override fun logWebViewEvent(type: WebViewEventType, prevScreen: String) {
        Timber.d("web view $type after $prevScreen")
    }
}
