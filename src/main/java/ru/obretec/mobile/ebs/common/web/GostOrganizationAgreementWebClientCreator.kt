/*
 * Wires a WebView for the organizations' consent pages so that the screen behind
 * IGostOrganizationAgreementListener decides every navigation and hears of each finished page,
 * each window close and each main-frame failure. createClient enables scripts and DOM storage,
 * then installs a WebViewClient and a WebChromeClient that forward to the listener. Main-frame
 * failures are written to the injected events recorder before the listener is told.
 */
package ru.obretec.mobile.ebs.common.web

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject
import ru.obretec.ebs.core.logging.api.interactor.events.esia.IEsiaWebViewEventsRecorder
import ru.obretec.mobile.ebs.common.web.gost_organizations.IGostOrganizationAgreementListener

/**
 * Sets up the WebView of the organizations' consent (ESIA pages): every navigation, page and
 * error goes to the listener, which decides; the main page's errors are recorded.
 */
class GostOrganizationAgreementWebClientCreator @Inject constructor(
    private val eventsRecorder: IEsiaWebViewEventsRecorder
) {

    fun createClient(webView: WebView, listener: IGostOrganizationAgreementListener) {
        // The sign-in pages need scripts and storage.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {

            // The checks run in order and the first match wins: the app's own address, then
            // external opening, then blocked pages, then server redirects. Returning true keeps
            // the WebView from loading the URL; only the final false lets it load.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                val url = uri.toString()
                return when {
                    listener.shouldOverrideUrl(url) -> {
                        listener.handleUri(uri)
                        true
                    }
                    listener.shouldOpenExternally(url) -> {
                        listener.openUri(uri)
                        true
                    }
                    !listener.shouldLoadUri(uri) -> {
                        listener.onNoop()
                        true
                    }
                    // A redirect is reported only when the WebView already has a current page to
                    // name as its origin.
                    request.isRedirect && view.url != null -> {
                        listener.onRedirect(view.url!!, url)
                        true
                    }
                    else -> false
                }
            }

            // Page starts are deliberately not forwarded.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = Unit

            // Each finished page also goes to handleUri, as a parsed Uri, or as null when the URL
            // is null.
            override fun onPageFinished(view: WebView, url: String?) {
                listener.handleUri(url?.let(android.net.Uri::parse))
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Sub-resources may fail without spoiling the page.
                if (!request.isForMainFrame) return
                // The recorder gets an empty string for a missing description, but the listener
                // still receives null.
                val description = error.description?.toString()
                eventsRecorder.recordWebViewError(error.errorCode, description.orEmpty())
                // stopWebLoading follows only when the listener returns true.
                if (listener.onLoadError(error.errorCode, description)) listener.stopWebLoading()
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                if (!request.isForMainFrame) return
                // Unlike network errors, any main-frame HTTP error aborts loading without asking
                // the listener.
                eventsRecorder.recordWebViewError(errorResponse.statusCode, errorResponse.reasonPhrase.orEmpty())
                listener.abortLoading()
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // A page whose certificate fails is never shown.
                handler.cancel()
                // Records the primary SSL error code together with the failing URL in place of a
                // description.
                eventsRecorder.recordWebViewError(error.primaryError, error.url.orEmpty())
                listener.resetLoading()
            }

            // WebView calls this off the main thread, so interceptRequest must not touch views. A
            // null result lets the WebView fetch the resource itself.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                listener.interceptRequest(request, request.url?.toString())
        }
        // Only window closing is forwarded from the chrome client.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView) {
                listener.onClose()
            }
        }
    }
}
