/*
 * Robolectric tests of the settings screen, opened the way the router opens it. Each test starts a
 * StubServer and passes its URL through a system property before MainActivity builds its graph.
 * openSettings registers the user, sets a PIN, login and IdP, and opens the settings as the
 * router's root screen. The PIN tests walk through PinCodeInputFragment and compare the PIN the
 * server holds with what checkPin accepts; the other tests follow the items' navigation and back
 * handling. After each test the server is closed, the property is cleared and Glide is torn down.
 */
package ru.obretec.mobile.ebs.ui.app_settings

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.app.flavor.ServerFlavor
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.mobile.ebs.ui.active_devices.ActiveDevicesFragment
import ru.obretec.mobile.ebs.ui.auth.ChangeAccountFragment
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.pin.PinCodeInputFragment
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * The settings screen as the router opens it for a signed-in user with a PIN: its items, and the
 * PIN change through the PIN API's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    /**
     * The init block runs before the property initializers below, so the keystore is in place
     * before the activity is built.
     */
    init {
        AndroidKeyStoreStandIn.install()
    }

    /**
     * Initializers run top to bottom, so the server's URL is set before the next line builds
     * MainActivity.
     */
    private val server = StubServer.start(0).also { System.setProperty(ServerFlavor.SERVER_URL_PROPERTY, it.url()) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)
    private val appInteractor = component.getAppInteractor()

    @After
    fun stop() {
        server.close()
        // Clearing the property makes the next test's app read its own server's address.
        System.clearProperty(ServerFlavor.SERVER_URL_PROPERTY)
        Glide.tearDown()
    }

    /**
     * Idles first, so pending fragment transactions are committed before the container is read.
     */
    private fun shown(): Fragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)
    }

    /** Lets time pass on the main looper until the condition holds; the network runs elsewhere. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails the test with "timed out" once 10 seconds have passed without the condition
            // holding.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // idleFor advances the looper clock by 100 ms, so delayed posts such as the hiding of
            // the PIN error get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun view(id: Int): View = shown()!!.requireView().findViewById(id)!!

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun type(code: String) {
        val digits = listOf(R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
            R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9)
        // Each character minus '0' indexes the digit keys, so '7' clicks digit_7. A non-digit
        // character would index outside the list.
        code.forEach { view(digits[it - '0']).performClick() }
        // Settles the screen after the last key press.
        shown()
    }

    /** A signed-in user with a PIN; an empty login is a session the server does not know. */
    private fun openSettings(pin: String? = "2468", login: String = "ivan") {
        // The app's API client asks for a network with internet first.
        setOnline()
        appInteractor.register().blockingAwait()
        // A null pin skips changePin, leaving the user without a PIN.
        pin?.let { appInteractor.changePin(it).blockingAwait() }
        component.getAppRepository().setLogin(login)
        component.getAppRepository().setIdpUrl("esia")
        // newRootScreen makes settings the only screen, so back from it finishes the activity.
        component.getAppRouter().newRootScreen(Screens.AppSettingsScreen)
        await { shown() is AppSettingsFragment }
    }

    private fun startPinChange() {
        view(R.id.additional_security_container).performClick()
        await { shown() is PinCodeInputFragment }
        // The first prompt of a PIN change asks for the current PIN.
        assertEquals("Введите код доступа", text(R.id.description))
    }

    @Test
    fun thePinIsChangedAfterTheOldOneAndTheServerGetsTheNewOne() {
        openSettings()
        // A PIN the server already holds is changed there.
        component.getVerificationCodeInteractor().sendVerificationCode("2468").blockingAwait()
        startPinChange()
        // The correct old PIN switches the prompt to the one for a new PIN. The new PIN is then
        // typed twice, the second time as confirmation.
        type("2468")
        assertEquals("Придумайте код доступа", text(R.id.description))
        type("1357")
        type("1357")
        // The new PIN's dialog follows the server's answer.
        await { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await { shown() is AppSettingsFragment }
        // The server keeps PINs by login and IdP.
        assertEquals("1357", server.pins.pin("ivan", "esia"))
        assertTrue(appInteractor.checkPin("1357"))
    }

    @Test
    fun aWrongOldPinIsRefusedAndNothingChanges() {
        openSettings()
        startPinChange()
        // The wrong old PIN leaves the screen on the first prompt with an error.
        type("1111")
        assertEquals("Неверный код доступа", text(R.id.pin_error_text))
        // The error hides after a delay, which await lets pass by advancing the looper clock.
        await { view(R.id.pin_error_text).visibility == View.GONE }
        assertEquals("Введите код доступа", text(R.id.description))
        // Null means the server never received any PIN for this user.
        assertNull(server.pins.pin("ivan", "esia"))
        assertTrue(appInteractor.checkPin("2468"))
    }

    @Test
    fun aRefusalOfThePinApiIsShownAndTheOldPinStays() {
        // The server refuses a PIN with no user to key it by.
        openSettings(login = "")
        startPinChange()
        type("2468")
        type("1357")
        type("1357")
        // The server's refusal shows the error view, and the PIN screen stays open.
        await { view(R.id.error_view).visibility == View.VISIBLE }
        assertTrue(shown() is PinCodeInputFragment)
        assertTrue(appInteractor.checkPin("2468"))
        // Locally the old PIN still works and the new one does not.
        assertFalse(appInteractor.checkPin("1357"))
    }

    @Test
    fun theAccountsAndDevicesItemsOpenTheirScreens() {
        openSettings()
        view(R.id.user_accounts_list_title).performClick()
        await { shown() is ChangeAccountFragment }
        // Resets the root to settings before trying the second item.
        component.getAppRouter().newRootScreen(Screens.AppSettingsScreen)
        await { shown() is AppSettingsFragment }
        view(R.id.additional_security_button).performClick()
        await { shown() is ActiveDevicesFragment }
    }

    @Test
    fun backLeavesTheDevicesThenTheSettingsThroughTheRouter() {
        openSettings()
        view(R.id.additional_security_button).performClick()
        await { shown() is ActiveDevicesFragment }
        // The first back pops the devices screen, and the second, at the root, finishes the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        await { shown() is AppSettingsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        shown()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAPinThePinBlockIsHidden() {
        openSettings(pin = null)
        // With no PIN set, the PIN-change block is not shown.
        assertEquals(View.GONE, view(R.id.additional_security_container).visibility)
    }
}
