/*
 * Tests the profile screen and the bio status bottom sheets, all opened through the app router on
 * a MainActivity built under Robolectric against StubServer. The login is fixed during
 * construction, and each test puts the account name, trust flag and biometry statuses for that
 * login on the server. It then opens the profile and waits until the widgets show what the server
 * returned. Bottom sheets are looked up among the activity's fragments rather than in the main
 * container, and clicks on widgets, menu items, sheet buttons and dialog buttons are followed by
 * idling so the navigation they post is committed before the next assertion.
 */
package ru.obretec.mobile.ebs.ui.profile

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.SelfRegStandardOnboardingDto
import ru.obretec.mobile.ebs.model.dto.ServiceDetailDto
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.model.entity.main.bio_status.bottom_sheet.extensions.setBioStatusResultListener
import ru.obretec.mobile.ebs.ui.about.help.HelpFragment
import ru.obretec.mobile.ebs.ui.app_settings.AppSettingsFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.auth.AuthFragment
import ru.obretec.mobile.ebs.ui.auth.ChangeAccountFragment
import ru.obretec.mobile.ebs.ui.bottom_sheet.AuthBioBottomSheetFragment
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetDto
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetFragment
import ru.obretec.mobile.ebs.ui.bottom_sheet.NoEsiaBioStatusBottomSheetFragment
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.notifications.NotificationsFragment
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * The profile and the bio status sheets, opened through the app's router against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    init {
        AndroidKeyStoreStandIn.install()
        // Runs before the server, the activity and the login field below, because Kotlin
        // initialises in written order.
        setOnline()
    }

    // Started before the app's graph reads the server's address.
    private val server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)
    private val router = component.getAppRouter()
    /**
     * The login is set while the test object is built, after component exists, so every test
     * shares this user id.
     */
    private val userId = "user-1".also { component.getAppRepository().setLogin(it) }

    @After
    fun stopServer() = server.close()

    private fun await(done: () -> Boolean) {
        // At most 200 rounds of idling and 20 ms sleeps, about four seconds, then the test fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("not shown in time")
    }

    private fun shown(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!
    }

    /**
     * Sheets are not added to the main container, so they are found among all of the activity's
     * fragments; the result is null when none of type T is present.
     */
    private inline fun <reified T : Fragment> sheet(): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun openProfile(): View {
        router.navigateTo(Screens.Profile)
        val root = (shown() as ProfileFragment).requireView()
        val esia = root.requireViewById<View>(R.id.esia_status_widget)
        // The account widget's status text shows that the profile's first answer has arrived.
        await { esia.requireViewById<TextView>(R.id.status_text).text.isNotEmpty() }
        return root
    }

    /**
     * Each status widget keeps its text in a child with the shared status_text id.
     */
    private fun View.statusOf(widgetId: Int): String =
        requireViewById<View>(widgetId).requireViewById<TextView>(R.id.status_text).text.toString()

    @Test
    fun theProfileTellsTheAccountAndEachBiometryAndLeadsToNotificationsAndSettings() {
        server.registrations.setEsiaName(userId, "Иван", "Петров")
        server.registrations.setBiometry(userId, "STANDARD", "SUCCESS")
        server.registrations.setBiometry(userId, "SIMPLIFIED", "PROCESSING")
        val root = openProfile()

        val esia = root.requireViewById<View>(R.id.esia_status_widget)
        assertEquals("Иван Петров", esia.requireViewById<TextView>(R.id.title).text.toString())
        // The avatar shows the first letters of the first and last names, two letters in all.
        assertEquals("ИП", esia.requireViewById<TextView>(R.id.avatar).text.toString())
        assertEquals("Учётная запись не подтверждена", root.statusOf(R.id.esia_status_widget))
        // The biometry widgets fill in after the account widget, so they are awaited separately.
        await { root.statusOf(R.id.standard_bio_status_widget).isNotEmpty() }
        assertEquals("Оформлена", root.statusOf(R.id.standard_bio_status_widget))
        // A biometry type with nothing set on the server shows as not held.
        assertEquals("Не оформлена", root.statusOf(R.id.confirmed_bio_status_widget))
        // A biometry in the PROCESSING state shows as under review.
        assertEquals("На проверке", root.statusOf(R.id.simplified_bio_status_widget))
        // The account is unconfirmed: the offer to confirm it shows and the biometry title goes.
        await { root.requireViewById<View>(R.id.unconfirmed_bio_status_widget).visibility == View.VISIBLE }
        assertEquals(View.GONE, root.requireViewById<View>(R.id.bio_title).visibility)

        // A working biometry leads to its operations, as does the first menu item.
        root.requireViewById<View>(R.id.standard_bio_status_widget).performClick()
        // STANDARD is SUCCESS here, so clicking its widget opens the notifications screen and no
        // sheet.
        assertTrue(shown() is NotificationsFragment)
        // Going back returns to a profile whose views must be looked up again below.
        router.showGoBack()
        val again = (shown() as ProfileFragment).requireView()
        val menuItem = again.requireViewById<ViewGroup>(R.id.first_menu_item)
        // The menu item's label is its second child, at index 1.
        assertEquals("Уведомления", (menuItem.getChildAt(1) as TextView).text.toString())
        again.requireViewById<View>(R.id.first_menu_item).performClick()
        assertTrue(shown() is NotificationsFragment)
        router.showGoBack()
        (shown() as ProfileFragment).requireView().requireViewById<View>(R.id.second_menu_item).performClick()
        // The second menu item leads to the app settings.
        assertTrue(shown() is AppSettingsFragment)
    }

    @Test
    fun aBiometryNotHeldOpensItsSheetWhoseButtonStartsGettingIt() {
        server.registrations.setEsiaName(userId, "Иван", "Петров")
        // A trusted account hides the offer to confirm it.
        server.registrations.setEsiaTrusted(userId, true)
        val root = openProfile()
        assertEquals("Учётная запись подтверждена", root.statusOf(R.id.esia_status_widget))
        await { root.statusOf(R.id.standard_bio_status_widget).isNotEmpty() }
        assertEquals(View.GONE, root.requireViewById<View>(R.id.unconfirmed_bio_status_widget).visibility)

        root.requireViewById<View>(R.id.standard_bio_status_widget).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The biometry was never held, so the click opens the status sheet instead of a screen.
        val sheet = sheet<BioStatusBottomSheetFragment>()!!.requireView()
        assertEquals("Стандартная биометрия", sheet.requireViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("Не оформлена", sheet.requireViewById<TextView>(R.id.status_text).text.toString())
        val primary = sheet.requireViewById<TextView>(R.id.bio_status_sheet_primary_button)
        assertEquals("Оформить биометрию", primary.text.toString())
        assertEquals("Не сейчас", sheet.requireViewById<TextView>(R.id.secondary_button).text.toString())
        primary.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's primary button closes the sheet.
        assertNull(sheet<BioStatusBottomSheetFragment>())
        // The start flow of the standard biometry went on to its onboarding.
        await { shown().arguments.screenData() is SelfRegStandardOnboardingDto }
    }

    @Test
    fun theSheetsAnswerWithItsDataReachesTheScreenThatOpenedIt() {
        router.navigateTo(Screens.Notifications)
        // The opener is kept so the test can check that the same instance is shown after the sheet
        // closes.
        val opener = shown()
        val answers = mutableListOf<Pair<Int, Any?>>()
        // The listener receives the sheet's result code and the bundle it sent back.
        opener.setBioStatusResultListener { result, bundle: Bundle ->
            @Suppress("DEPRECATION")
            answers += result to bundle.getParcelable<ServiceDetailDto>("bio_status_bottom_sheet_data_key")
        }
        // A confirmed biometry in SUCCESS gives the sheet its acknowledgement button, which is
        // checked below.
        val working = BioStatus(BioType.CONFIRMED, BioRegStatus.SUCCESS)
        router.showBottomSheetFragment(Screens.BioStatusBottomSheet(BioStatusBottomSheetDto(working, ServiceDetailDto(7))))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = sheet<BioStatusBottomSheetFragment>()!!.requireView()
        assertEquals("Понятно", sheet.requireViewById<TextView>(R.id.bio_status_sheet_primary_button).text.toString())
        sheet.requireViewById<View>(R.id.bio_status_sheet_primary_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one answer arrived: code 1 together with the ServiceDetailDto(7) passed in.
        assertEquals(listOf(1 to ServiceDetailDto(7)), answers)
        // Closing the sheet leaves the same screen instance in the container.
        assertTrue(shown() === opener)
    }

    @Test
    fun pullToRefreshAsksTheServerAgainAndEveryWidgetFollows() {
        server.registrations.setEsiaName(userId, "Иван", "Петров")
        val root = openProfile()
        await { root.statusOf(R.id.confirmed_bio_status_widget).isNotEmpty() }
        // Nothing is set for the confirmed biometry yet, so it shows as not held before the
        // refresh.
        assertEquals("Не оформлена", root.statusOf(R.id.confirmed_bio_status_widget))

        // The server's data changes only after the first load, so only a new request can show it.
        server.registrations.setBiometry(userId, "CONFIRMED", "SUCCESS")
        server.registrations.setEsiaTrusted(userId, true)
        val refresh = root.requireViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // onRefresh is called directly below rather than through a swipe, so the spinner is turned
        // on by hand and the fragment is expected to turn it off when done.
        refresh.isRefreshing = true
        (shown() as ProfileFragment).onRefresh()
        await { !refresh.isRefreshing }
        assertEquals("Оформлена", root.statusOf(R.id.confirmed_bio_status_widget))
        assertEquals("Учётная запись подтверждена", root.statusOf(R.id.esia_status_widget))
        assertEquals(View.GONE, root.requireViewById<View>(R.id.unconfirmed_bio_status_widget).visibility)
        // A trusted account brings back the biometry title and hides the confirmation offer.
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.bio_title).visibility)
    }

    @Test
    fun aRegisteredUsersMapHasHelpUnderIt() {
        server.registrations.setBiometry(userId, "STANDARD", "SUCCESS")
        openProfile()
        // The router learnt the status the profile loaded, through its subscription at the start.
        router.showRegistrationMap(FragmentFeature.PROFILE)
        // shown() idles so the map screen is committed before back is pressed.
        shown()
        router.back()
        // Back from the map lands on HelpFragment, so the help screen was placed beneath the map.
        assertTrue(shown() is HelpFragment)
    }

    @Test
    fun exitAsksFirstAndOnlyTheConfirmationSignsOut() {
        server.registrations.setEsiaName(userId, "Иван", "Петров")
        val root = openProfile()
        root.requireViewById<View>(R.id.exit_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Cancelling the dialog keeps the profile and the session.
        assertTrue(shown() is ProfileFragment)

        root.requireViewById<View>(R.id.exit_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) is AuthFragment }
        // Only the confirmed exit ends the session and returns to sign-in.
        assertFalse(component.getAppRepository().isSessionActive)
    }

    @Test
    fun aUserWithoutEsiaIsWarnedAndOfferedToSignInWithIt() {
        // No ESIA name is set for this user, so the account widget has nothing to show as a name.
        server.registrations.setBiometry(userId, "STANDARD", "SUCCESS")
        val root = openProfile()
        root.requireViewById<View>(R.id.esia_status_widget).requireViewById<View>(R.id.status_container).performClick()
        // The sheet's title is filled in asynchronously, so the wait polls until it is not empty.
        await { sheet<AuthBioBottomSheetFragment>()?.view?.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true }
        val sheetRoot = sheet<AuthBioBottomSheetFragment>()!!.requireView() as ViewGroup
        // single() fails unless the sheet's root has exactly one MaterialButton among its direct
        // children.
        val button = sheetRoot.children.filterIsInstance<MaterialButton>().single()
        assertEquals("ESIA", button.text.toString())
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The button leads to the account change screen.
        assertTrue(shown() is ChangeAccountFragment)
    }
}
