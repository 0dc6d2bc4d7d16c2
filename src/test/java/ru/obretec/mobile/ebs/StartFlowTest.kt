/*
 * Each test builds a resumed MainActivity and takes the router from the app component. It drives
 * navigation through the router, then reads the DTO from the fragment in the container. The flows
 * covered are an unregistered user going on to the loader, a blocking disclaimer holding
 * navigation, and pending screens shown only once.
 */
package ru.obretec.mobile.ebs

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.DisclaimerAction
import ru.obretec.mobile.ebs.model.dto.DisclaimerDto
import ru.obretec.mobile.ebs.model.dto.FaqDetailsDto
import ru.obretec.mobile.ebs.model.dto.LoadingDto
import ru.obretec.mobile.ebs.ui.main.MainActivity

/**
 * The flow after the first screen, driven through MainActivity's presenter and the app's router.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    /**
     * Built at field initialisation, so every test gets a fresh activity, since JUnit creates a
     * new instance per test.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val router = appComponent(activity).getAppRouter()

    /**
     * Idling first lets queued fragment transactions commit before the lookup. The !! fails the
     * test if the container is empty.
     */
    private fun shownData(): Any? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!
            .arguments.screenData()
    }

    @Test
    fun anUnregisteredUserGoesOnToTheIdentityProvidersLoader() {
        // prepareNextScreen is called before navigate. The expected result is a loading screen
        // with the prepare message.
        activity.prepareNextScreen()
        router.navigate()
        assertEquals(LoadingDto(R.string.processing_message_prepare_app), shownData())
    }

    @Test
    fun aBlockingDisclaimerHoldsNavigationAndClosingItLeavesTheApp() {
        val disclaimer = DisclaimerDto(isBlocking = true)
        router.showDisclaimer(disclaimer)
        assertEquals(disclaimer, shownData())

        // While the blocking disclaimer is up, a request for the main screen leaves it in place.
        router.showMainScreen()
        assertEquals(disclaimer, shownData())

        // CLOSE_APP should end with the activity finishing once the looper has run.
        router.handleDisclaimerAction(DisclaimerAction.CLOSE_APP, skipCloseSuccessMessage = false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pendingScreensAreShownOnceThenMainOpens() {
        val faq = FaqDetailsDto(7, "Help")
        // The first argument is null, so only the FAQ answer screen is pending.
        router.setPendingScreens(null, Screens.FaqAnswerDetails(faq))
        router.showPendingNavigation()
        assertEquals(faq, shownData())

        // The pending screen has been used up, so this call opens a screen whose arguments carry
        // no data.
        router.showPendingNavigation()
        assertNull(shownData())
    }
}
