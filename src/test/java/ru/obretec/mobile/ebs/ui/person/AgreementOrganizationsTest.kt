/*
 * Drives the organizations' consent screen under Robolectric: each test opens it through the app
 * router, reads the sign-in address the fragment's WebView was told to load, and then does the
 * WebView's work itself. It fetches the pages from StubServer over plain HTTP and hands each
 * outcome to the WebViewClient the fragment installed. Redirects are never followed, so a test
 * passes the 302 Location to shouldOverrideUrlLoading as a redirect request and then idles the
 * main looper so the navigation the client posted runs before the assertions. The server answers
 * both the HTTP fetches and the consent checks, and is closed after each test.
 */
package ru.obretec.mobile.ebs.ui.person

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.obretec.mobile.ebs.domain.esia.delegated.EsiaDelegationFragmentHelper
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * The bank organizations' consent, opened through the app's router: the pages come from the
 * sign-in stand-in, fetched here over HTTP, and their answers go to the WebView client the app set.
 */
@RunWith(RobolectricTestRunner::class)
class AgreementOrganizationsTest {

    init {
        // The key store replacement goes in first because Kotlin runs init blocks and property
        // initialisers in the order they are written, and MainActivity is built in a later
        // initialiser.
        AndroidKeyStoreStandIn.install()
    }

    /**
     * The property is set before the activity on the next line is built; url() ends in a slash,
     * which is why every path below is appended without a leading one.
     */
    private val server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }
    /**
     * setup() takes the activity through create, start and resume, so the fragment container
     * exists before any routing.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val router = appComponent(activity).getAppRouter()

    @After
    fun stopServer() = server.close()

    /**
     * location stays null when the answer has no Location header, which is why the redirect reader
     * below asserts it with !!.
     */
    private class Answer(val status: Int, val body: String, val location: String?)

    /** One GET as the WebView makes it; redirects are the client's to see. */
    private fun get(url: String): Answer {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Redirects stay off so a 302 comes back as itself and its Location can be given to the
        // client, as a WebView would do.
        connection.instanceFollowRedirects = false
        val status = connection.responseCode
        // HttpURLConnection throws from inputStream on error statuses, so 400 and above read
        // errorStream instead, and a null error stream gives an empty body through orEmpty.
        val stream = if (status < 400) connection.inputStream else connection.errorStream
        return Answer(status, stream?.reader()?.readText().orEmpty(), connection.getHeaderField("Location"))
    }

    /**
     * A main-frame GET with no gesture and no headers; the redirect flag lets a test mark a 302
     * target as a redirect.
     */
    private fun request(url: String, redirect: Boolean = false) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun open(): Pair<AgreementOrganizationsFragment, WebView> {
        router.showAgreementOrganizations()
        // Idling commits the router's fragment transaction, so the lookup below finds the new
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_layout) as AgreementOrganizationsFragment
        val container = screen.requireView().requireViewById<FrameLayout>(R.id.web_view_container)
        // The WebView is taken as the container's first child, so the cast fails the test if the
        // fragment puts anything else at index 0.
        return screen to container.getChildAt(0) as WebView
    }

    /** Signs in on the stand-in's page and answers its consent page; gives the redirect. */
    private fun signInAndDecide(signInUrl: String, decision: String): String {
        val page = get(signInUrl)
        assertEquals(200, page.status)
        // The form action and its hidden request id come from the sign-in page's markup; !! fails
        // the test if either is missing.
        val action = Regex("action=\"([^\"]+)\"").find(page.body)!!.groupValues[1]
        val id = Regex("name=\"request\" value=\"([^\"]+)\"").find(page.body)!!.groupValues[1]
        // The form is sent as a GET with fixed credentials; an action such as
        // "/esia/aas/oauth2/login" loses its slash, giving server.url() +
        // "esia/aas/oauth2/login?request=…&login=user-1&password=1".
        val consent = get(server.url() + action.trimStart('/') + "?request=$id&login=user-1&password=1")
        // decision is the id of the link on the consent page, "allow" or "deny" in the tests
        // below.
        val link = Regex("id=\"$decision\" href=\"([^\"]+)\"").find(consent.body)!!.groupValues[1]
        val answer = get(server.url() + link.trimStart('/'))
        assertEquals(302, answer.status)
        return answer.location!!
    }

    private fun isWebShown(screen: AgreementOrganizationsFragment) =
        screen.requireView().requireViewById<View>(R.id.web_view_container).visibility == View.VISIBLE

    @Test
    fun theConsentGivenOnTheSignInPagesMovesOnToTheMainScreen() {
        val (screen, webView) = open()
        val signIn = shadowOf(webView).lastLoadedUrl
        assertTrue(signIn.startsWith(server.url() + "esia/aas/oauth2/ac?"))
        val client = shadowOf(webView).webViewClient
        // Finishing the sign-in page is what must switch the web container to visible.
        client.onPageFinished(webView, signIn)
        assertTrue(isWebShown(screen))

        val redirect = signInAndDecide(signIn, "allow")
        // true means the client takes the redirect itself instead of letting the WebView load it;
        // the server must also have recorded the consent.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(redirect, redirect = true)))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is AgreementOrganizationsFragment)
        assertTrue(server.esia.hasConsent("user-1"))
    }

    @Test
    fun aRefusalAsksToCloseTheAppAndStartsTheSignInAgain() {
        val (_, webView) = open()
        val signIn = shadowOf(webView).lastLoadedUrl
        val client = shadowOf(webView).webViewClient
        val redirect = signInAndDecide(signIn, "deny")
        assertTrue(client.shouldOverrideUrlLoading(webView, request(redirect, redirect = true)))
        shadowOf(Looper.getMainLooper()).idle()

        // A refusal makes the WebView load a sign-in address other than the first one.
        assertNotEquals(signIn, shadowOf(webView).lastLoadedUrl)
        assertFalse(server.esia.hasConsent("user-1"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's positive button must finish the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedPageShowsTheErrorAndItsLateFinishDoesNotCoverIt() {
        val (screen, webView) = open()
        val client = shadowOf(webView).webViewClient
        // The stand-in refuses a sign-in step it never started.
        val bad = server.url() + "esia/aas/oauth2/login?request=unknown&login=user-1"
        val answer = get(bad)
        // The error answer's real status is passed on, while the reason phrase is fixed text.
        client.onReceivedHttpError(webView, request(bad), WebResourceResponse("text/html", "utf-8", answer.status, "Bad Request", emptyMap(), null))
        // onPageFinished arrives after the HTTP error, and the checks below require the error view
        // to stay visible and the web container to stay hidden.
        client.onPageFinished(webView, bad)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, screen.requireView().requireViewById<View>(R.id.error_view).visibility)
        assertFalse(isWebShown(screen))
    }

    @Test
    fun anAnswerToAnotherSignInOrAfterBackIsNotTaken() {
        val (screen, webView) = open()
        val signIn = shadowOf(webView).lastLoadedUrl
        val client = shadowOf(webView).webViewClient
        val redirect = signInAndDecide(signIn, "allow")

        // The same redirect with a state this screen did not send is an error, not a consent.
        val forged = redirect.replace(Regex("state=[^&]+"), "state=other")
        assertTrue(client.shouldOverrideUrlLoading(webView, request(forged, redirect = true)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.requireView().requireViewById<View>(R.id.error_view).visibility)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is AgreementOrganizationsFragment)

        // The error's retry signs in afresh; that answer, arriving after back, is dropped.
        val errorView = screen.requireView().requireViewById<ViewGroup>(R.id.error_view)
        (0 until errorView.childCount).map(errorView::getChildAt).single { it is Button }.performClick()
        // single() fails the test unless the error view has exactly one Button child.
        shadowOf(Looper.getMainLooper()).idle()
        val again = shadowOf(webView).lastLoadedUrl
        assertNotEquals(signIn, again)
        val late = signInAndDecide(again, "allow")
        screen.onBackPressed()
        // The result of this call is not checked; only the screen that stays in the container is.
        client.shouldOverrideUrlLoading(webView, request(late, redirect = true))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is AgreementOrganizationsFragment)
    }

    @Test
    fun anotherAppsLinkOpensAfterConfirmationAndItsResultReloadsThePage() {
        val (screen, webView) = open()
        val client = shadowOf(webView).webViewClient
        val signIn = shadowOf(webView).lastLoadedUrl
        val consentPage = server.url() + "esia/aas/oauth2/login?request=r&login=user-1"
        // Records the consent page as the last finished page, which the activity result below must
        // reload.
        client.onPageFinished(webView, consentPage)
        // Pages of other sites are not shown.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/")))
        // The WebView must not have loaded anything new for the foreign address.
        assertEquals(signIn, shadowOf(webView).lastLoadedUrl)

        assertTrue(client.shouldOverrideUrlLoading(webView, request("esia-app://consent?id=1")))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The start's permission request comes before it.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == Intent.ACTION_VIEW }
        // The sequence drains the activities started for a result until the first ACTION_VIEW;
        // first() fails the test if the queue runs out before one appears.
        assertEquals(Uri.parse("esia-app://consent?id=1"), started.intent.data)

        // The result as the fragment gets it back for its request.
        screen.onActivityResult(EsiaDelegationFragmentHelper.REQUEST_CODE, android.app.Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The reload targets the page last passed to onPageFinished, not the sign-in address.
        assertEquals(consentPage, shadowOf(webView).lastLoadedUrl)
    }
}
