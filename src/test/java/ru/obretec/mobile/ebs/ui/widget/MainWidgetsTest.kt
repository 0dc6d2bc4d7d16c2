/*
 * Robolectric tests of main-screen widgets built directly and added to MainActivity's content
 * frame. The offers and stories widgets are initialized with the app's user component and the
 * activity's mvpDelegate, then load from a StubServer while the main looper is pumped. The checks
 * cover rows, placeholders and the screen a tap opens, plus the reordering the server reports for
 * viewed stories. Dialog requests are captured through the stories widget's callback. The update
 * widget is checked through the Rx stream of store link clicks.
 */
package ru.obretec.mobile.ebs.ui.widget

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.params.api.entity.AppStoreLink
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.ServiceDetailDto
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.main.StoriesScreenParams
import ru.obretec.mobile.ebs.ui.widget.mainOffers.MainOffersWidget
import ru.obretec.mobile.ebs.ui.widget.mainStories.MainStoriesWidget
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.server.StubServer

/**
 * The main screen's offers and stories widgets, hosted by MainActivity against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainWidgetsTest {

    /**
     * The URL property and setOnline come before the activity and component manager, in written
     * order.
     */
    private val server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }
    init { setOnline() }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val components = appComponent(activity).componentManager()

    @After
    fun stop() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms, idling the main looper, for at most 5 s, then asserts the condition.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Adding the widget to the activity's content frame attaches it to the window, as on the real
     * screen.
     */
    private fun <T : View> host(widget: T): T = widget.also {
        activity.findViewById<FrameLayout>(android.R.id.content)!!.addView(it)
    }

    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 1920)
    }

    /**
     * Each widget gets a fresh id before initialize. The two empty lambdas are callbacks these
     * tests do not check.
     */
    private fun offers(): MainOffersWidget = host(MainOffersWidget(activity)).apply {
        id = View.generateViewId()
        initialize(components.userPresentComponent(), activity.mvpDelegate, {}, {})
    }

    @Test
    fun theFirstOffersAreShownAndATapOpensTheService() {
        (1..5).forEach { server.offers.addOffer(it, "Вклад $it", "Банк", "STANDARD") }
        val widget = offers()
        val recycler = widget.findViewById<RecyclerView>(R.id.recycler)!!
        // Of the five offers the widget lists four, and the open-all button is visible.
        awaitUntil { recycler.adapter?.itemCount == 4 }
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.open_all_offers)!!.visibility)

        // Position 2 is the third offer, id 3, so the opened screen's data is ServiceDetailDto(3).
        recycler.laidOut().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!
        assertEquals(ServiceDetailDto(3), screen.arguments.screenData())
    }

    @Test
    fun noOffersShowTheEmptyPlaceholderAndAFailureTheErrorOne() {
        val empty = offers()
        awaitUntil { empty.findViewById<View>(R.id.empty_services_placeholder)!!.visibility == View.VISIBLE }
        // With no offers the open-all button is hidden as well.
        assertEquals(View.GONE, empty.findViewById<View>(R.id.open_all_offers)!!.visibility)

        server.close()
        // A second widget is built after the server closes, so its load fails while the first
        // widget stays hosted.
        val failed = offers()
        awaitUntil { failed.findViewById<View>(R.id.error_placeholder)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, failed.findViewById<View>(R.id.recycler)!!.visibility)
    }

    /**
     * Collects the title resource ids passed to the stories widget's dialog callback.
     */
    private var dialogs = mutableListOf<Int>()

    private fun stories(): MainStoriesWidget = host(MainStoriesWidget(activity)).apply {
        id = View.generateViewId()
        initialize(components.userPresentComponent(), activity.mvpDelegate, {}, {},
            { title, _, _ -> dialogs += title }, StoriesScreenParams(200, 300))
    }

    /**
     * Each row's item view is itself the TextView with the title. The list is laid out again
     * first, so holders exist after reordering.
     */
    private fun RecyclerView.titles() =
        (0 until adapter!!.itemCount).map { (laidOut().findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView).text.toString() }

    @Test
    fun anOpenedSectionIsMarkedViewedAndMovesBehindTheOthers() {
        server.stories.addSection(1, "Биометрия", "Что это")
        server.stories.addSection(2, "Банки", "Партнёры")
        val recycler = stories().findViewById<RecyclerView>(R.id.stories_recycler)!!
        awaitUntil { recycler.adapter?.itemCount == 2 }
        assertEquals(listOf("Биометрия", "Банки"), recycler.titles())

        // Opening the first section must mark it viewed on the server and move it after the
        // unopened one, as the next wait checks.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitUntil { server.stories.isViewed(1) && recycler.titles().first() == "Банки" }
        assertEquals(listOf("Банки", "Биометрия"), recycler.titles())
    }

    @Test
    fun withoutAConnectionTheNoInternetDialogIsAsked() {
        // The server is closed before the widget exists, so its first load fails.
        server.close()
        val recycler = stories().findViewById<RecyclerView>(R.id.stories_recycler)!!
        awaitUntil { dialogs.isNotEmpty() }
        // Exactly one dialog is requested, with the no-connection title, and the list stays empty.
        assertEquals(listOf(R.string.no_internet_connection_error_title), dialogs)
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    @Test
    fun theUpdateWidgetReportsTheStoreWhoseButtonWasClicked() {
        val play = AppStoreLink("Google Play", "https://play.example/app")
        val store = AppStoreLink("RuStore", "https://store.example/app")
        val widget = host(UpdateAppWidget(activity))
        // Each pair is a link and its button label; one button per pair is expected in
        // container_links, in order.
        widget.setButtons(listOf(play to "Google Play", store to "RuStore"))
        // test() subscribes an RxJava TestObserver that records every link emitted.
        val clicks = widget.getLinkClicks().test()

        val buttons = widget.findViewById<android.widget.LinearLayout>(R.id.container_links)!!
        assertEquals(2, buttons.childCount)
        buttons.getChildAt(1).performClick()
        // assertValue also fails if anything besides the second link was emitted.
        clicks.assertValue(store)
    }
}
