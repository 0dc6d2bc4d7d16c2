/*
 * Hosts a WebView that runs an organization-agreement web flow and hands almost every web-client
 * callback to AgreementOrganizationsPresenter, which in turn drives the screen through the
 * AgreementOrganizationsView methods. onCreate injects the client creator before super runs.
 * onInitView builds the WebView in code, puts it in the container and attaches the client with
 * this fragment as listener. The WebView reference lives only from onInitView to onDestroyView, so
 * methods that touch views check isViewAvailable or use safe calls. Activity results that belong
 * to delegation go through delegationHelper, which the presenter receives in onViewCreated.
 */
package ru.obretec.mobile.ebs.ui.person

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.models.WebViewEventType
import ru.obretec.ebs.core.logging.api.models.WebViewPrevScreen
import ru.obretec.ebs.core.ui.base.IBackPressedListener
import ru.obretec.ebs.core.ui.ext.gone
import ru.obretec.ebs.core.ui.ext.visible
import ru.obretec.mobile.ebs.common.system.KeyboardUtils
import ru.obretec.mobile.ebs.common.web.GostOrganizationAgreementWebClientCreator
import ru.obretec.mobile.ebs.common.web.gost_organizations.IGostOrganizationAgreementListener
import ru.obretec.mobile.ebs.databinding.FragmentAgreementOrganizationsBinding
import ru.obretec.mobile.ebs.domain.esia.delegated.EsiaDelegationFragmentHelper
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.showAlertDialog
import ru.obretec.mobile.ebs.ext.showExitAppDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.person.AgreementOrganizationsPresenter
import ru.obretec.mobile.ebs.presentation.person.AgreementOrganizationsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

class AgreementOrganizationsFragment :
    BaseFragment(),
    AgreementOrganizationsView,
    IGostOrganizationAgreementListener,
    ILoggedFragmentScreen,
    IBackPressedListener {

    companion object {
        fun create() = AgreementOrganizationsFragment()
    }

    /**
     * Filled by personComponent().inject(this) in onCreate, and must be set before onInitView
     * calls createClient on it.
     */
    @Inject
    lateinit var gostEsiaWebClient: GostOrganizationAgreementWebClientCreator

    @InjectPresenter
    lateinit var presenter: AgreementOrganizationsPresenter

    override val layoutId = R.layout.fragment_agreement_organizations

    private val viewBinding by viewBinding(FragmentAgreementOrganizationsBinding::bind)

    /**
     * Anonymous helper whose fragment getter returns this fragment. onActivityResult asks it
     * whether a result belongs to delegation, and onViewCreated hands it to the presenter.
     */
    private val delegationHelper = object : EsiaDelegationFragmentHelper() {
        override val fragment: Fragment get() = this@AgreementOrganizationsFragment
    }

    override val feature: FragmentFeature
        get() = FragmentFeature.SERVICES

    /**
     * The presenter serves as the screen recorder, so the open event logged in showWebView is
     * recorded through the presenter.
     */
    override fun getScreenRecorder(): IScreenRecorder = presenter

    /**
     * Null before onInitView and after onDestroyView. Every use goes through a safe call or a null
     * check, so late callbacks do nothing.
     */
    private var webView: WebView? = null

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        // The WebView is created in code instead of the layout, so onDestroyView can destroy it
        // and empty the container explicitly.
        WebView(requireContext()).also { wv ->
            webView = wv
            viewBinding.webViewContainer.addView(wv)
            // The web view identifies itself as desktop Safari
            wv.settings.userAgentString = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/15.6.1 Safari/605.1.15"
            // Registers this fragment as the IGostOrganizationAgreementListener, so the client's
            // callbacks arrive at the overrides below.
            gostEsiaWebClient.createClient(wv, this)
        }
        applyWindowSettings()
    }

    /**
     * stopWebLoading, abortLoading and resetLoading all do the same thing: while the view exists,
     * they stop the page and report a load failure to the presenter.
     */
    override fun stopWebLoading() {
        if (isViewAvailable()) {
            webView?.stopLoading()
            presenter.onPageLoadFailed()
        }
    }

    override fun abortLoading() {
        if (isViewAvailable()) {
            webView?.stopLoading()
            presenter.onPageLoadFailed()
        }
    }

    override fun resetLoading() {
        if (isViewAvailable()) {
            webView?.stopLoading()
            presenter.onPageLoadFailed()
        }
    }

    /**
     * Does not reload or stop anything. It only reports a load failure to the presenter, and it
     * does so even when no view exists.
     */
    override fun retry() {
        presenter.onPageLoadFailed()
    }

    override fun onClose() {
        presenter.onCloseRequested()
    }

    /**
     * Returns true for every error code and description, with no other action taken here.
     */
    override fun onLoadError(errorCode: Int, description: String?): Boolean {
        return true
    }

    /**
     * This method and the URL decisions below (handleUri, shouldOverrideUrl, shouldOpenExternally,
     * openUri, shouldLoadUri, postUrl, loadWithHeaders) pass their arguments to the presenter
     * unchanged and return its answer.
     */
    override fun interceptRequest(request: WebResourceRequest, url: String?) = presenter.interceptRequest(request, url)

    @ProvidePresenter
    fun createPresenter(): AgreementOrganizationsPresenter {
        return appComponent().screenComponent().personComponent().agreementOrganizationsPresenter()
    }

    override fun showCloseAppDialog(onCloseAppClick: () -> Unit) {
        showExitAppDialog(this, onCloseAppClick)
    }

    override fun handleUri(uri: Uri?) = presenter.handleUri(uri)

    override fun shouldOverrideUrl(url: String?): Boolean {
        return presenter.shouldOverrideUrl(url)
    }

    override fun shouldOpenExternally(url: String?): Boolean = presenter.shouldOpenExternally(url)

    override fun openUri(uri: Uri) = presenter.openUri(uri)

    override fun shouldLoadUri(uri: Uri) = presenter.shouldLoadUri(uri)

    /**
     * Hides the spinner and the keyboard but leaves the web view container's visibility as it was.
     */
    override fun onErrorShown() {
        viewBinding.progressBar.gone()

        KeyboardUtils.hideKeyboard(activity, viewBinding.contentLayout)
    }

    override fun onBackPressed() = handleBack()

    override fun onNewIntent() {}

    /**
     * The presenter is notified before the base class handles back. onBackPressed also routes
     * here.
     */
    override fun handleBack() {
        presenter.onBackClicked()
        super.handleBack()
    }

    override fun postUrl(url: String?, headers: Map<String, String>?) = presenter.postUrl(url, headers)

    override fun onNoop() {
    }

    /**
     * Loads redirectTo only when the web view's current URL equals redirectFrom exactly. For
     * example, a current "a?x=1" against a redirectFrom of "a" loads nothing, and so does a
     * missing web view.
     */
    override fun onRedirect(redirectFrom: String, redirectTo: String) {
        val wv = webView
        if (wv != null) {
            val url = wv.url
            if (url == redirectFrom) {
                wv.loadUrl(redirectTo)
            }
        }
    }

    override fun loadWithHeaders(url: String, headers: Map<String, String>) {
        presenter.loadWithHeaders(url, headers)
    }

    /**
     * When the helper reports the result as its own, the presenter is told and the base class
     * never sees it. Otherwise the base class handles the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (delegationHelper.activityResultHandler(requestCode, resultCode, data)) {
            presenter.onDelegationResult()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so the fields are set before the base class's creation
        // steps run.
        appComponent().screenComponent().personComponent().inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // The WebView is destroyed, detached, and then nulled, so later safe calls on webView
        // become no-ops.
        webView?.destroy()
        viewBinding.webViewContainer.removeAllViews()
        webView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Makes the window resize for the keyboard and keeps the keyboard hidden when the screen
        // starts.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the presenter always holds the helper bound to this
        // fragment.
        presenter.setDelegationHelper(delegationHelper)
    }

    /**
     * A null URL, or a call made while no view exists, is ignored.
     */
    override fun loadPage(url: String?) {
        if (isViewAvailable() && url != null) {
            webView?.loadUrl(url)
        }
    }

    /**
     * The progress bar and the web view container are shown alternately. showProgress and
     * showWebView each show one and hide the other.
     */
    override fun showProgress() {
        if (isViewAvailable()) {
            viewBinding.progressBar.visible()
            viewBinding.webViewContainer.gone()
        }
    }

    override fun showWebView() {
        if (isViewAvailable()) {
            // Log the web view opening only when it becomes visible
            if (viewBinding.webViewContainer.visibility != View.VISIBLE) {
                getScreenRecorder().logWebViewEvent(WebViewEventType.ESIA, WebViewPrevScreen.CBS_AGREEMENT.screenName)
            }
            viewBinding.progressBar.gone()

            viewBinding.webViewContainer.visible()
        }
    }

    override fun showConfirmDialog(
        actionTitleId: Int,
        descrId: Int,
        descrArgId: Int,
        positiveButtonTextId: Int,
        negativeButtonTextId: Int,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit
    ) {
        // The description is two string resources joined by a space, for example "A" + " " + "B"
        // gives "A B". Cancelling the dialog runs onNegativeClick, the same as the negative
        // button.
        if (isViewAvailable()) {
            showAlertDialog(
                this,
                actionTitleId,
                descrText = getString(descrId) + " " + getString(descrArgId),
                positiveButtonTextId = positiveButtonTextId,
                onPositiveClick = onPositiveClick,
                negativeButtonTextId = negativeButtonTextId,
                onNegativeClick = onNegativeClick,
                onDialogCanceled = onNegativeClick
            )
        }
    }

}
