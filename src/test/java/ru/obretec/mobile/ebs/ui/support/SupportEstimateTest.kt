/*
 * Robolectric tests of the support rating screen, opened as a new root screen for an employee id
 * against a StubServer. rate() opens the screen and checks that the rate button starts disabled.
 * It then sets the stars on the RatingBar and clicks the button. Each test pumps the main looper
 * until the server has recorded the rating or the error view appears.
 */
package ru.obretec.mobile.ebs.ui.support

import android.os.Looper
import android.view.View
import android.widget.RatingBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.server.StubServer

/**
 * The support rating screen, opened through the app's router, against the support API's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SupportEstimateTest {

    /**
     * Set before the activity is built, since initializers and the init block run in written
     * order.
     */
    private val server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }
    init { setOnline() }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun stopServer() = server.close()

    /**
     * Idles the main looper and sleeps 20 ms per round, so results posted from network threads are
     * delivered, for at most 5 s.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun rate(employeeId: Int, stars: Float): View {
        // newRootScreen replaces the back stack, so the container holds only this screen.
        appComponent(activity).getAppRouter().newRootScreen(Screens.SupportEstimate(employeeId))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!.requireView()
        val rate = screen.requireViewById<View>(R.id.rate)
        // Before any stars are chosen the rate button is disabled.
        assertEquals(false, rate.isEnabled)
        screen.requireViewById<RatingBar>(R.id.rating_bar).rating = stars
        rate.performClick()
        return screen
    }

    @Test
    fun theStarsGoToTheServerForTheEmployee() {
        val screen = rate(employeeId = 17, stars = 4f)
        // Also waits until the rate button is shown, that is, it and all its ancestors are
        // visible, after the request.
        waitUntil { server.support.ratings().isNotEmpty() && screen.requireViewById<View>(R.id.rate).isShown }
        // single() also fails if the one tap led to more than one recorded rating.
        val rating = server.support.ratings().single()
        // The 4f set on the bar arrives at the server as the whole number 4.
        assertEquals(17 to 4, rating.employeeId to rating.stars)
    }

    @Test
    fun theServersRefusalIsShown() {
        // No employee came with the screen: the server knows none under 0.
        val screen = rate(employeeId = 0, stars = 5f)
        val error = screen.requireViewById<View>(R.id.error_view)
        waitUntil { error.visibility == View.VISIBLE }
        // The refused rating must not be kept on the server.
        assertTrue(server.support.ratings().isEmpty())
    }
}
