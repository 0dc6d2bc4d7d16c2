package ru.obretec.mobile.ebs.presentation.person

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import java.util.UUID
import moxy.InjectViewState
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.domain.esia.delegated.EsiaDelegationFragmentHelper
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * The bank organizations' consent on the ESIA pages: signs in with the consent's scope, takes
 * the code the pages redirect to the app's address with, and moves on to the main screen.
 */
@InjectViewState
class AgreementOrganizationsPresenter(
    private val router: AppRouter,
    buildConfigProvider: IBuildConfigProvider,
    screenRecorder: IScreenRecorder
) : BasePresenter<AgreementOrganizationsView>(), IScreenRecorder by screenRecorder {

    // The flavor's server, where the sign-in pages are; the redirect address is the app's own.
    private val server = buildConfigProvider.flavor.appPathUrl
    private val redirectUri = "${server}cbs/agreement/done"

    private var delegationHelper: EsiaDelegationFragmentHelper? = null

    // The state sent with the pending sign-in; null once it ended or the screen is left.
    private var state: String? = null
    private var currentUrl: String? = null
    // A failed page's late "finished" does not show it over the error.
    private var failed = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAgreement()
    }

    private fun loadAgreement() {
        val newState = UUID.randomUUID().toString()
        state = newState
        val url = Uri.parse("${server}esia/aas/oauth2/ac").buildUpon()
            .appendQueryParameter("client_id", CLIENT_ID)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", SCOPE)
            .appendQueryParameter("state", newState)
            .appendQueryParameter("redirect_uri", redirectUri)
            .build().toString()
        load(url)
    }

    private fun load(url: String) {
        currentUrl = url
        failed = false
        viewState.hideErrorInfo()
        viewState.showProgress()
        viewState.loadPage(url)
    }

    fun setDelegationHelper(helper: EsiaDelegationFragmentHelper) {
        delegationHelper = helper
    }

    fun onPageLoadFailed() {
        failed = true
        viewState.showErrorInfo(
            errorInfo = ErrorInfo.defaultError(false),
            retryAction = { currentUrl?.let(::load) ?: loadAgreement() }
        )
    }

    fun onCloseRequested() {
        viewState.showCloseAppDialog { router.exit() }
    }

    fun onBackClicked() {
        // A page's answer that arrives after leaving is not taken.
        state = null
    }

    /** Every request goes to the network as the WebView makes it. */
    fun interceptRequest(request: WebResourceRequest, url: String?): WebResourceResponse? = null

    fun shouldOverrideUrl(url: String?): Boolean = url != null && url.startsWith(redirectUri)

    fun shouldOpenExternally(url: String?): Boolean {
        val scheme = url?.let(Uri::parse)?.scheme ?: return false
        return scheme != "http" && scheme != "https"
    }

    fun shouldLoadUri(uri: Uri): Boolean = uri.toString().startsWith(server)

    fun handleUri(uri: Uri?) {
        uri ?: return
        if (!shouldOverrideUrl(uri.toString())) {
            if (failed) return
            currentUrl = uri.toString()
            viewState.showWebView()
            return
        }
        val expected = state ?: return
        state = null
        when {
            // Not the answer to this screen's sign-in.
            uri.getQueryParameter("state") != expected -> viewState.showErrorInfo(
                errorInfo = ErrorInfo.defaultError(false),
                retryAction = ::loadAgreement
            )
            !uri.getQueryParameter("code").isNullOrEmpty() -> router.showMainScreen()
            // Refused: the app goes on only with the consent, so it offers to close and asks again.
            else -> {
                loadAgreement()
                viewState.showCloseAppDialog { router.exit() }
            }
        }
    }

    fun openUri(uri: Uri) {
        viewState.showConfirmDialog(
            R.string.agreement_organizations_open_external_title,
            R.string.agreement_organizations_open_external_message,
            R.string.agreement_organizations_open_external_target,
            R.string.dlg_continue,
            R.string.dlg_cancel,
            { if (delegationHelper?.delegate(uri) != true) onPageLoadFailed() },
            {}
        )
    }

    /** The delegated step is over: the page shows where the consent stands now. */
    fun onDelegationResult() {
        currentUrl?.let(::load)
    }

    // The WebView loads by address only: the headers stay with the page's own requests.
    fun postUrl(url: String?, headers: Map<String, String>?) {
        if (url != null && shouldLoadUri(Uri.parse(url))) load(url)
    }

    fun loadWithHeaders(url: String, headers: Map<String, String>) = postUrl(url, headers)

    companion object {
        const val CLIENT_ID = "ebs"
        const val SCOPE = "organizations_agreement"
    }
}
