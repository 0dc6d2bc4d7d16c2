/*
 * Checks the onboarding slides in a Robolectric MainActivity with RxJava's computation scheduler
 * replaced by a TestScheduler, so the slide timer moves only through passTime. passTime also idles
 * the main looper so page changes land. openOnboarding makes onboarding the router's new root and
 * returns its ViewPager2. slideTitle reads the title from the current page's view holder inside
 * the pager's inner RecyclerView. The scheduler handler is installed before the activity is built.
 * RxJavaPlugins.reset removes it after each test.
 */
package ru.obretec.mobile.ebs.ui.onboarding

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.obretec.mobile.ebs.model.dto.LoadingDto
import ru.obretec.mobile.ebs.ui.main.MainActivity

/**
 * Onboarding opened through the app's router: its slides, their timer, the link, its end.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    // The slide timer ticks on the computation scheduler: here it moves only when told.
    private val time = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }
    /**
     * Built after the scheduler handler above, so the slide timer created here already uses the
     * TestScheduler.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)

    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!

    private fun openOnboarding(): ViewPager2 {
        component.getAppRouter().newRootScreen(Screens.OnboardingScreen)
        idle()
        return shown().requireView().requireViewById(R.id.view_pager)
    }

    /**
     * Advancing virtual time fires due timer ticks; idling then applies the page change they post.
     */
    private fun passTime(ms: Long) {
        time.advanceTimeBy(ms, TimeUnit.MILLISECONDS)
        idle()
    }

    private fun slideTitle(pager: ViewPager2): CharSequence {
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        val list = pager.getChildAt(0) as RecyclerView
        val page = list.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        return page.requireViewById<TextView>(R.id.title_tv).text
    }

    @Test
    fun threeSlidesAdvanceByThemselvesThenTheIdentityProvidersOpenAndOnboardingIsDone() {
        val pager = openOnboarding()
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.fragment_onboarding_title_1), slideTitle(pager))
        // The completion flag is already set while the first slide is showing.
        assertTrue(component.getAppStateRepository().isOnboardingCompleted())

        // Each slide lasts 8 000 ms: at 7 990 ms the pager is still on slide 0, and 10 ms more
        // moves it to 1.
        passTime(7_990)
        assertEquals(0, pager.currentItem)
        passTime(10)
        assertEquals(1, pager.currentItem)
        assertEquals(activity.getString(R.string.fragment_onboarding_title_2), slideTitle(pager))
        passTime(8_000)
        assertEquals(2, pager.currentItem)
        // When the third slide's 8 000 ms run out, onboarding is replaced by a screen whose
        // arguments carry a LoadingDto.
        passTime(8_000)

        assertTrue(shown().arguments.screenData() is LoadingDto)
    }

    @Test
    fun aSwipedSlideGetsItsFullTimeAndBackStepsToThePreviousOne() {
        val pager = openOnboarding()
        // Swiping at 5 000 ms restarts the timer, so slide 1 is still shown 5 000 ms after the
        // swipe and leaves only at 8 000 ms.
        passTime(5_000)
        pager.setCurrentItem(1, false)
        idle()
        passTime(5_000)
        assertEquals(1, pager.currentItem)
        passTime(3_000)
        assertEquals(2, pager.currentItem)

        // Back steps from slide 2 to slide 1 rather than leaving onboarding.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(1, pager.currentItem)
        // The first back goes to slide 0, and the second leaves onboarding, which finishes the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSlidesLinkOpensTheServicesPage() {
        val pager = openOnboarding()
        pager.setCurrentItem(1, false)
        idle()
        val list = pager.getChildAt(0) as RecyclerView
        val description = list.findViewHolderForAdapterPosition(1)!!.itemView
            .requireViewById<TextView>(R.id.frag_onboarding_content_description_tv)
        val text = description.text as Spanned
        // The slide's description must hold exactly one clickable span; clicking it directly
        // stands in for a tap.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(description)
        idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the action and a non-empty URI are checked.
        assertFalse(opened.dataString.isNullOrEmpty())
    }
}
