/*
 * Opens service pages in a real MainActivity, either by tapping rows in the services list or
 * through the router, with a stub server whose catalogue supplies the pages. The server is started
 * first and its URL published as a system property before the activity is built, so the app talks
 * to it. Helpers force the RecyclerViews to measure and lay out all rows, then read nested texts,
 * find buttons by label and poll the main looper until a condition holds. The tests check a page's
 * text blocks, where map and link buttons lead, that the biometry chip opens the status sheet,
 * that the sheet reloads the page, and the error shown for an unknown id.
 */
package ru.obretec.mobile.ebs.ui.service

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.android.material.chip.Chip
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.ui.presentation.base.getScreenDto
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.mobile.ebs.model.dto.PartnersMapDto
import ru.obretec.mobile.ebs.model.dto.ServiceDetailDto
import ru.obretec.mobile.ebs.model.entity.default_service.RequiredBiometricsStatus
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetDto
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetFragment
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.service_list.ServiceListFragment
import ru.obretec.mobile.ebs.ui.widget.ErrorView
import ru.obretec.stub.server.StubServer

/**
 * The service pages opened from the services list: their blocks and buttons, from the server
 * stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceDetailTest {

    /**
     * Declared above the activity, so the URL property is set before MainActivity is built.
     */
    private val server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }

    /**
     * Runs after the server starts and before the activity is built, since initialisers run in
     * declaration order.
     */
    init {
        setOnline()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val router = appComponent(activity).getAppRouter()

    @After
    fun stop() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!

    /**
     * Gives up after 20 seconds, then checks done once more so a timeout fails the test.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private val androidx.fragment.app.Fragment.recycler get() = requireView().findViewById<RecyclerView>(R.id.recycler)!!

    /**
     * Width is exactly 1080 with an unspecified height; the 8000 px layout lets a view holder
     * exist for every position, and a missing one fails the double bang.
     */
    private fun androidx.fragment.app.Fragment.rows(): List<View> = recycler.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 8000)
        (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Texts come depth first in child order; a Button is a TextView, so button labels are
     * included.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Only direct children of each row are searched, and single requires exactly one button with
     * that label on the whole page.
     */
    private fun androidx.fragment.app.Fragment.button(name: String) =
        rows().mapNotNull { row -> (0 until (row as ViewGroup).childCount).map(row::getChildAt).firstOrNull { it is Button && it.text == name } }.single()

    /** Opens the list and taps the row. */
    private fun openFromList(position: Int): androidx.fragment.app.Fragment {
        router.navigateTo(Screens.ServiceList())
        idle()
        val list = shown() as ServiceListFragment
        // The stub catalogue's list is expected to hold four services; the tap waits until they
        // are shown.
        awaitUntil { list.recycler.adapter!!.itemCount == 4 }
        list.rows()[position].performClick()
        idle()
        // The tapped row replaces the list, so the container now holds the page.
        return loaded()
    }

    private fun loaded(): androidx.fragment.app.Fragment {
        val page = shown()
        // Waits until the page's list has at least one row.
        awaitUntil { page.recycler.adapter!!.itemCount > 0 }
        return page
    }

    @Test
    fun aTapOnAServiceOpensItsPageWithItsBlocks() {
        val page = openFromList(0)
        assertTrue(page is ServiceDetailFragment)
        // Row 0 opens the page for service id 0.
        assertEquals(ServiceDetailDto(0), page.arguments.screenData())
        val texts = page.rows().flatMap { it.texts() }
        assertEquals(
            listOf("Сайт правительства Москвы", "Доступ к электронной медицинской карте", "Описание услуги"),
            texts.take(3)
        )
        assertTrue(texts[3].startsWith("Получите"))
        // The last text is the label of the page's link button.
        assertEquals("показать отделения", texts.last())
    }

    @Test
    fun theBanksMapButtonSendsTheBanksServiceId() {
        val page = openFromList(3)
        assertTrue(page is CbsServiceFragment)
        // The map button's label is taken from the app's string resources.
        page.button(activity.getString(R.string.service_detail_map_button)).performClick()
        idle()
        // The map screen receives id 123 rather than the row position 3.
        assertEquals(
            PartnersMapDto(123, activity.getString(R.string.service_detail_map_button), FragmentFeature.SERVICES),
            shown().arguments.screenData()
        )
    }

    @Test
    fun aLinkButtonAndALinkInTheTextOpenTheirAddressWhileTheMapButtonSendsTheServiceId() {
        val linkPage = openFromList(2)
        linkPage.button("показать отделения").performClick()
        idle()
        // nextStartedActivity takes the intent the activity started, an ACTION_VIEW carrying the
        // address.
        val site = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://yandex.ru", site.dataString)

        router.navigateTo(Screens.ServiceDetail(ServiceDetailDto(0)))
        idle()
        val page = loaded()
        // The second row's second child is the description text; single requires exactly one
        // clickable span in it.
        val text = (page.rows()[1] as ViewGroup).getChildAt(1) as TextView
        val link = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        // The span is clicked directly, without a touch event.
        link.onClick(text)
        idle()
        assertEquals("https://yandex.ru", shadowOf(activity).nextStartedActivity.dataString)

        page.button("показать отделения").performClick()
        idle()
        // On service 0's page the map button sends id 0 and the button's label.
        assertEquals(PartnersMapDto(0, "показать отделения", FragmentFeature.SERVICES), shown().arguments.screenData())
    }

    @Test
    fun theChipOpensTheBioStatusSheetWithItsStatusAndTheSheetsAnswerReloadsThePage() {
        router.navigateTo(Screens.ServiceDetail(ServiceDetailDto(2)))
        idle()
        val page = loaded()
        // The chip is the first child of the second row.
        val chip = (page.rows()[1] as ViewGroup).getChildAt(0) as Chip
        chip.performClick()
        idle()
        // The tap opens the sheet but leaves the chip unchecked.
        assertFalse(chip.isChecked)
        // The sheet is looked up among the activity's fragments, not in the container.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BioStatusBottomSheetFragment>().single()
        assertEquals(
            RequiredBiometricsStatus(RequiredBiometricsStatus.Level.CONFIRMED, false),
            sheet.arguments.getScreenDto<BioStatusBottomSheetDto>()!!.extra
        )

        sheet.requireView().findViewById<View>(R.id.secondary_button)!!.performClick()
        // The progress bar is already visible right after the tap, before the looper is idled.
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.progress_bar)!!.visibility)
        awaitUntil { page.recycler.visibility == View.VISIBLE }
    }

    @Test
    fun anOffersIdOpensThatServiceAndAnUnknownIdShowsTheError() {
        // Service 7 is added to the stub catalogue while the test runs.
        server.services.addService(7, "Вклад «Зимний»", "Банк", "STANDARD")
        router.navigateTo(Screens.ServiceDetail(ServiceDetailDto(7))) // what an offer's tap opens
        idle()
        // The page's second text is the added service's name.
        assertEquals("Вклад «Зимний»", loaded().rows().flatMap { it.texts() }[1])

        router.navigateTo(Screens.ServiceDetail(ServiceDetailDto(99)))
        idle()
        val error = shown().requireView().findViewById<ErrorView>(R.id.error_view)!!
        awaitUntil { error.visibility == View.VISIBLE }
        // The error view's second child shows the app's default error title.
        assertEquals(activity.getString(R.string.default_error_title), (error.getChildAt(1) as TextView).text.toString())
    }
}
