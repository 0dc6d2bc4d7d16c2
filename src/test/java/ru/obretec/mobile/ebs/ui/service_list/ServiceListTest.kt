/*
 * Robolectric tests of the services list screen against a StubServer on a free port. Each test
 * builds MainActivity and opens the list through the app router. It then pumps the main looper
 * until the adapter holds the expected rows, and clicks filter chips, rows or the error view's
 * button. Finally it checks the visible titles, the data of the screen opened next, or the error
 * title. The server URL property and setOnline must come before the activity is built. `server` is
 * a var because the retry test restarts it on the same port.
 */
package ru.obretec.mobile.ebs.ui.service_list

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.mobile.ebs.model.dto.CbsServiceDto
import ru.obretec.mobile.ebs.model.dto.ServiceDetailDto
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.widget.ChipsFilterView
import ru.obretec.mobile.ebs.ui.widget.ErrorView
import ru.obretec.stub.server.StubServer

/**
 * The services list over the server stand-in's catalogue, opened through the app's router.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceListTest {

    /**
     * Port 0 lets the server pick a free port. The URL property is set here, ahead of the activity
     * below, because Kotlin runs property initializers and init blocks in the order they are
     * written.
     */
    private var server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }

    init {
        // Placed between the server and the activity initializers so that it runs before
        // MainActivity is created.
        setOnline()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val router = appComponent(activity).getAppRouter()

    @After
    fun stop() = server.close()

    /**
     * Runs the tasks queued on the main looper, such as fragment transactions and results posted
     * back from loads.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!

    /**
     * Loads finish on other threads and post back to the main looper. The loop therefore idles the
     * looper and sleeps 20 ms until the condition holds or 20 s pass. The final assert fails the
     * test when the deadline is reached first.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Without an argument the list opens with a default ServiceListDto. Idling commits the
     * navigation's fragment transaction before the container is read.
     */
    private fun open(dto: ServiceListDto = ServiceListDto()): ServiceListFragment {
        router.navigateTo(Screens.ServiceList(dto))
        idle()
        return shown() as ServiceListFragment
    }

    private val ServiceListFragment.recycler get() = requireView().findViewById<RecyclerView>(R.id.recycler)!!

    private fun ServiceListFragment.titles(): List<String> = recycler.run {
        // RecyclerView only creates view holders during layout. It is measured 1080 px wide with
        // an unspecified height (spec 0) and laid out in 1080×1920, so rows beyond that height
        // would get no holder and the !! below would fail.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 1920)
        (0 until adapter!!.itemCount).map {
            findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString()
        }
    }

    /**
     * The chips sit inside the LinearLayout that is ChipsFilterView's first child, so index 0 is
     * the first chip.
     */
    private fun ServiceListFragment.chip(index: Int) =
        (requireView().findViewById<ChipsFilterView>(R.id.chips_filter)!!.getChildAt(0) as LinearLayout).getChildAt(index)

    private fun ServiceListFragment.errorTitle(): String? {
        val error = requireView().findViewById<ErrorView>(R.id.error_view)!!
        // Child 1 of ErrorView is read as its title. A hidden error view (GONE or INVISIBLE)
        // yields null, which the retry test uses to detect that the error cleared.
        return if (error.visibility == View.VISIBLE) (error.getChildAt(1) as TextView).text.toString() else null
    }

    @Test
    fun aChipFiltersTheListAndATapOpensTheService() {
        val list = open()
        // The server's default catalogue gives four rows before any filter.
        awaitUntil { list.recycler.adapter!!.itemCount == 4 }

        list.chip(2).performClick() // confirmed biometry
        assertEquals(listOf("Доступ к электронной медицинской карте"), list.titles())
        list.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The row's tap replaces the list in the container, and the new screen's arguments hold
        // ServiceDetailDto(0).
        assertEquals(ServiceDetailDto(0), shown().arguments.screenData())
    }

    @Test
    fun theBanksServiceHasItsOwnChipAndScreen() {
        val list = open()
        awaitUntil { list.recycler.adapter!!.itemCount == 4 }

        // After chip 5 is applied, only the bank's service remains. Its row opens a screen whose
        // data is a CbsServiceDto for service 123 rather than a ServiceDetailDto.
        list.chip(5).performClick()
        assertEquals(listOf("Биометрия со Сбер"), list.titles())
        list.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(123, (shown().arguments.screenData() as CbsServiceDto).service.id)
    }

    @Test
    fun aServiceAddedOnTheServerIsListed() {
        // Added before the screen opens, so the first load already returns five services.
        server.services.addService(7, "Вклад «Зимний»", "Банк", "STANDARD")
        val list = open()
        awaitUntil { list.recycler.adapter!!.itemCount == 5 }

        list.chip(3).performClick() // standard biometry
        // The filtered list keeps the catalogue's standard service ahead of the added one.
        assertEquals(listOf("Вклад “Надежный”", "Вклад «Зимний»"), list.titles())
    }

    @Test
    fun aFailedLoadShowsItsErrorAndRetryLoadsAgain() {
        val list = open()
        awaitUntil { list.recycler.adapter!!.itemCount == 4 }

        // With the server closed, the presenter's direct reload has to fail.
        server.close()
        list.presenter.loadServices(true)
        awaitUntil { list.errorTitle() == activity.getString(R.string.default_error_title) }
        // On failure the list is hidden, not just left stale under the error.
        assertEquals(View.GONE, list.recycler.visibility)

        // Restarted on the old port so the URL the app already holds still works. Reassigning the
        // field lets @After close the new instance. Child 3 of ErrorView is then clicked as the
        // retry button.
        server = StubServer.start(server.port())
        (list.requireView().findViewById<ErrorView>(R.id.error_view)!!.getChildAt(3)).performClick()
        // Success must clear all three: the error hidden, the list visible again and the four rows
        // reloaded.
        awaitUntil { list.errorTitle() == null && list.recycler.visibility == View.VISIBLE && list.recycler.adapter!!.itemCount == 4 }
    }

    @Test
    fun aChipKeepingNoServiceOfTheLevelShowsNothingFound() {
        // Opening with the CONFIRMED level narrows the default catalogue to two services.
        val list = open(ServiceListDto(ServiceListDto.LevelServiceAvailability.CONFIRMED))
        awaitUntil { list.recycler.adapter!!.itemCount == 2 }

        list.chip(4).performClick() // simplified biometry
        // When a chip leaves no row, the error view shows the nothing-found title instead of an
        // empty list.
        assertEquals(activity.getString(R.string.nothing_found_error_title), list.errorTitle())
    }
}
