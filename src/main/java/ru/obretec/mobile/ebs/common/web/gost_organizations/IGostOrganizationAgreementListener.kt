package ru.obretec.mobile.ebs.common.web.gost_organizations

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

/**
 * What the organizations' consent WebView reports to its screen, and what it asks it.
 */
interface IGostOrganizationAgreementListener {
    // The main page failed: by network, by HTTP status, by certificate.
    fun stopWebLoading()
    fun abortLoading()
    fun resetLoading()
    fun retry()

    // The page closed its window.
    fun onClose()

    /** True when the error is the screen's to show. */
    fun onLoadError(errorCode: Int, description: String?): Boolean

    /** An answer of the app's own for the request, or null to let the WebView load it. */
    fun interceptRequest(request: WebResourceRequest, url: String?): WebResourceResponse?

    /** The page the WebView arrived at, or the app's redirect address it was sent to. */
    fun handleUri(uri: Uri?)

    /** True for the app's redirect address, which the app takes instead of loading it. */
    fun shouldOverrideUrl(url: String?): Boolean
    fun shouldOpenExternally(url: String?): Boolean
    fun openUri(uri: Uri)

    /** False for pages the WebView must not show. */
    fun shouldLoadUri(uri: Uri): Boolean
    fun postUrl(url: String?, headers: Map<String, String>?)
    fun onNoop()
    fun onRedirect(redirectFrom: String, redirectTo: String)
    fun loadWithHeaders(url: String, headers: Map<String, String>)
}
