/*
 * Robolectric tests of sign-in, starting from MainActivity against a StubServer whose URL reaches
 * the app through a system property. Most tests open the loading screen through the activity's
 * prepareNextScreen and the router's navigate, then wait for AuthFragment. Where a provider button
 * leads is read from the SetupSkziDto in the shown fragment's arguments. The other tests cover the
 * provider sheet and its load error, the change-account screen ending the session, a VPN network
 * blocking sign-in, back on sign-in, and the loading screen's error.
 */
package ru.obretec.mobile.ebs.ui.auth

import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertFalse
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.obretec.ebs.core.api.registration.model.AuthRequest
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.model.dto.SetupSkziDto
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.app.flavor.ServerFlavor
import ru.obretec.mobile.ebs.ui.loading.LoadingFragment
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.stub.server.StubServer

/**
 * Sign-in from the start: MainActivity, the router's next screen after the first one, the loading
 * screen against the server stand-in, then the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * The init block runs before the server and activity initializers below. The keystore and the
     * online network are therefore in place when MainActivity starts.
     */
    init {
        AndroidKeyStoreStandIn.install()
        setOnline()
    }

    // Started before the app's graph reads the server's address.
    private val server = StubServer.start(0).also { System.setProperty(ServerFlavor.SERVER_URL_PROPERTY, it.url()) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)

    @After
    fun stop() {
        // Closed after each test, so the next test's server is the only one its app can reach.
        server.close()
        // The next test's app reads its own server's address.
        System.clearProperty(ServerFlavor.SERVER_URL_PROPERTY)
        // Glide outlives the test's application otherwise.
        Glide.tearDown()
    }

    private fun shown(): Fragment? {
        // Idles first, so pending fragment transactions are committed before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)
    }

    /** Lets the main looper run until the condition holds; the network runs on other threads. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails with "timed out" after 10 seconds. Each round runs only the looper tasks
            // already due and then sleeps.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openLoading() {
        // The activity prepares its next screen first; the router's navigate then opens it, which
        // here is the loading screen.
        activity.prepareNextScreen()
        component.getAppRouter().navigate()
    }

    private fun openSignIn(): AuthFragment {
        openLoading()
        await { shown() is AuthFragment }
        return shown() as AuthFragment
    }

    /**
     * Decodes the current fragment's arguments as SetupSkziDto; the cast throws if the shown
     * screen carries other data.
     */
    private fun setupData() = shown()!!.arguments.screenData() as SetupSkziDto

    @Test
    fun loadingFetchesTheProvidersAndTheirIconsThenSignInShowsEsiaAndStartsIt() {
        val auth = openSignIn()
        // The server's providers arrive in this order; the first one becomes the main button.
        assertEquals(listOf("ESIA", "YANDEX"), component.getRegistrationInteractor().getIdpList().map { it.idp.name })
        val esia = auth.requireView().findViewById<MaterialButton>(R.id.send_sms_user_button)!!
        assertEquals("ESIA", esia.text)
        // The icon comes from the cache the loading screen filled.
        await { esia.icon != null }

        // The click opens the next screen, whose setup data starts the web sign-in with
        // AuthRequest.Esia.
        esia.performClick()
        assertEquals(NextSetupSkziScreen.AuthWebView(AuthRequest.Esia), setupData().startScreen)
    }

    @Test
    fun theSheetListsTheOtherProvidersAndStartsYandex() {
        val auth = openSignIn()
        val other = auth.requireView().findViewById<View>(R.id.other_idp_button)!!
        assertEquals(View.VISIBLE, other.visibility)
        other.performClick()
        shown()
        // single() demands exactly one sheet fragment.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AuthBottomSheetFragment>().single()
        val root = sheet.requireView() as ViewGroup
        // Waits until the sheet has added children beyond its first one; exactly one of them is a
        // MaterialButton, the other provider's.
        await { root.childCount > 1 }
        val yandex = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<MaterialButton>().single()
        assertEquals("Yandex ID", yandex.text)

        yandex.performClick()
        val request = (setupData().startScreen as NextSetupSkziScreen.AuthWebView).request
        // The other provider's request must be AuthRequest.Yandex and carry a non-blank device id.
        assertTrue(request is AuthRequest.Yandex && request.deviceId.isNotBlank())
    }

    @Test
    fun theSheetShowsItsErrorWhenTheProvidersCantLoad() {
        // Closing the server before the sheet opens makes its provider load fail.
        server.close()
        component.getAppRouter().showBottomSheetFragment(Screens.AuthBottomSheet)
        shown()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AuthBottomSheetFragment>().single()
        await { sheet.requireView().findViewById<View>(R.id.error_view)!!.visibility == View.VISIBLE }
    }

    @Test
    fun changingTheAccountEndsTheSessionAndStartsEsiaSignIn() {
        val app = component.getAppInteractor()
        // Registering makes the user authorized before the change-account screen opens.
        app.register().blockingAwait()
        assertTrue(app.isAuthorized())
        component.getAppRouter().newRootScreen(Screens.ChangeAccount)
        await { shown() is ChangeAccountFragment }
        val view = shown()!!.requireView()
        assertEquals("Сменить учётную запись", view.findViewById<TextView>(R.id.title)!!.text)
        val esia = view.findViewById<MaterialButton>(R.id.send_sms_user_button)!!
        // The button appears only once the screen has loaded.
        await { esia.visibility == View.VISIBLE }

        esia.performClick()
        assertEquals(NextSetupSkziScreen.AuthWebView(AuthRequest.Esia), setupData().startScreen)
        // The click also ends the session, so the user is no longer authorized.
        assertFalse(app.isAuthorized())
    }

    @Test
    fun overAVpnSignInIsRefusedAndTheVpnSettingsOpen() {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val vpn = ShadowNetworkCapabilities.newInstance()
        // A VPN over Wi-Fi: the network carries both transports.
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(vpn).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are set on the active network before sign-in opens, so the check sees
        // both transports.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, vpn)

        openSignIn()
        // The app sends the user to the system VPN settings and hides the sign-in button.
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(View.GONE, shown()!!.requireView().findViewById<View>(R.id.send_sms_user_button)!!.visibility)
    }

    @Test
    fun backOnSignInLeavesTheAppEvenOverAnotherScreen() {
        // Opens sign-in on top of the start screen rather than as root; back must still finish the
        // activity.
        component.getAppRouter().navigateTo(Screens.Auth())
        await { shown() is AuthFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        shown()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aServerErrorOnLoadingShowsTheErrorAndStays() {
        // With the server gone, loading fails and the app stays on LoadingFragment with its error
        // shown.
        server.close()
        openLoading()
        await { shown()!!.requireView().findViewById<View>(R.id.error_view)?.visibility == View.VISIBLE }
        assertTrue(shown() is LoadingFragment)
    }
}
