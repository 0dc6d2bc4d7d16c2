/*
 * Drives the notifications screen in a Robolectric MainActivity against a local StubServer, whose
 * notification store the tests fill or switch to failing. The init block installs the key store
 * and marks the device online. The fields then start the server, build the activity and store a
 * login, in that order. Records are filed under that same login. open navigates and returns the
 * container fragment's view. The list arrives asynchronously, so awaitShown keeps idling the main
 * looper until the expected content appears.
 */
package ru.obretec.mobile.ebs.ui.notifications

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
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
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * The notifications screen opened through the app's router, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    init {
        AndroidKeyStoreStandIn.install()
        setOnline()
    }

    // Started before the app's graph reads the server's address.
    private val server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)
    /**
     * also stores the id as the app's login, so records filed under userId belong to the signed-in
     * user.
     */
    private val userId = "user-1".also { component.getAppRepository().setLogin(it) }

    @After
    fun stopServer() = server.close()

    private fun awaitShown(done: () -> Boolean) {
        // Up to 200 passes, each idling the main looper, checking, then sleeping 20 ms, which
        // gives roughly 4 s of sleep before giving up.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("not shown in time")
    }

    private fun open(): View {
        component.getAppRouter().navigateTo(Screens.Notifications)
        shadowOf(Looper.getMainLooper()).idle()
        // requireView throws if the fragment that navigation put in the container has no view yet.
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!.requireView()
    }

    @Test
    fun theOperationsHeldAreListedWithTodayAndYesterdayLabels() {
        // Anchoring at noon keeps both records on the intended days whenever the test runs: noon
        // minus one day at 09:05 is yesterday, and noon at 12:30 is today.
        val noon = LocalDate.now().atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toOffsetDateTime()
        server.notifications.record(userId, "REGISTRATION", true, noon.minusDays(1).withHour(9).withMinute(5))
        server.notifications.record(userId, "VERIFICATION", false, noon.withMinute(30))

        val list = open().requireViewById<RecyclerView>(R.id.recycler)
        awaitShown { list.adapter?.itemCount == 2 }
        // The non-null assertion fails if either row has not been laid out and bound.
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val text = { row: View, id: Int -> row.requireViewById<TextView>(id).text.toString() }

        // The verification is recorded second but expected in row 0, so the screen must list the
        // newest first; its failed outcome maps to the unsuccessful title.
        assertEquals(activity.getString(R.string.notifications_verification_unsuccessful), text(rows[0], R.id.title))
        assertEquals(activity.getString(R.string.notifications_date_today, "12:30"), text(rows[0], R.id.date))
        assertEquals(activity.getString(R.string.notifications_registration_successful), text(rows[1], R.id.title))
        // Yesterday's entry is labelled with the yesterday string and its 09:05 time.
        assertEquals(activity.getString(R.string.notifications_date_yesterday, "09:05"), text(rows[1], R.id.date))
    }

    @Test
    fun aServerErrorShowsTheErrorStateWithItsRetry() {
        // Every notifications request now fails, so the screen's first load goes to the error
        // state.
        server.notifications.setOutOfOrder(true)

        val root = open()
        val title = root.requireViewById<TextView>(R.id.error_title)
        // Waits until the error title has been filled in, since the failure arrives
        // asynchronously.
        awaitShown { title.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.notifications_common_error_title), title.text.toString())
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.error_refresh_button).visibility)
        // In the error state the list is hidden and the retry button is shown.
        assertEquals(View.GONE, root.requireViewById<View>(R.id.recycler).visibility)
    }
}
