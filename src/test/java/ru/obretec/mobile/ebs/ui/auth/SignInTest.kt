package ru.obretec.mobile.ebs.ui.auth

import android.os.Looper
import android.view.View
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

    // Started before the app's graph reads the server's address.
    private val server = StubServer.start(0).also { System.setProperty(ServerFlavor.SERVER_URL_PROPERTY, it.url()) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)

    @After
    fun stop() = server.close()

    private fun shown(): Fragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)
    }

    /** Lets the main looper run until the condition holds; the network runs on other threads. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openLoading() {
        activity.prepareNextScreen()
        component.getAppRouter().navigate()
        assertTrue(shown() is LoadingFragment)
    }

    @Test
    fun loadingFetchesTheProvidersAndTheirIconsThenOpensSignIn() {
        openLoading()
        await { shown() !is LoadingFragment }
        assertEquals(listOf("ESIA", "YANDEX"), component.getRegistrationInteractor().getIdpList().map { it.idp.name })
    }

    @Test
    fun aServerErrorOnLoadingShowsTheErrorAndStays() {
        server.close()
        openLoading()
        await { shown()!!.requireView().findViewById<View>(R.id.error_view)?.visibility == View.VISIBLE }
        assertTrue(shown() is LoadingFragment)
    }
}
