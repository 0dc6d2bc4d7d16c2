/*
 * Tests PIN creation, PIN entry and PIN reset by driving MainActivity and the app router under
 * Robolectric, with StubServer behind the app. Registration and PIN state are set up directly
 * through the app interactor with blocking calls, then the screens are driven by clicking digit
 * buttons and dialog buttons. Each check first idles the main looper through shown(), and timed
 * screen changes are awaited by advancing the looper clock in steps. After each test the server is
 * closed, its address property is cleared and Glide is torn down, so the next test's application
 * starts clean.
 */
package ru.obretec.mobile.ebs.ui.pin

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
import ru.obretec.mobile.ebs.model.dto.WelcomePinCodeDto
import ru.obretec.mobile.ebs.model.entity.app.flavor.ServerFlavor
import ru.obretec.mobile.ebs.ui.blank.BlankFragment
import ru.obretec.mobile.ebs.ui.auth.AuthFragment
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * The PIN as the app reaches it: through the router, or on the next start through MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class PinTest {

    init {
        AndroidKeyStoreStandIn.install()
        // Runs before the server and activity initialisers below because Kotlin initialises in
        // written order.
        setOnline()
    }

    /**
     * The address is published under the flavour's property before MainActivity is built on the
     * next line.
     */
    private val server = StubServer.start(0).also { System.setProperty(ServerFlavor.SERVER_URL_PROPERTY, it.url()) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)
    private val appInteractor = component.getAppInteractor()

    @After
    fun stop() {
        server.close()
        // The next test's app reads its own server's address.
        System.clearProperty(ServerFlavor.SERVER_URL_PROPERTY)
        // Glide outlives the test's application otherwise.
        Glide.tearDown()
    }

    /**
     * Idling first lets posted navigation commit; the result is null when the container holds no
     * fragment.
     */
    private fun shown(): Fragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)
    }

    /** Lets time pass on the main looper until the condition holds. */
    private fun await(condition: () -> Boolean) {
        // The deadline is wall-clock time, so a condition that never holds fails after about ten
        // seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Each round moves the looper clock on by 100 ms for delayed work, then sleeps 10 ms
            // of real time so background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun text(id: Int) = shown()!!.requireView().findViewById<TextView>(id)!!

    private fun type(code: String) {
        val digits = listOf(R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
            R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9)
        // A character maps to its button by index, so '7' - '0' = 7 picks R.id.digit_7; a
        // non-digit character would fail with an index out of range.
        code.forEach { text(digits[it - '0']).performClick() }
        shown()
    }

    private fun pressInDialog(button: Int = DialogInterface.BUTTON_POSITIVE) {
        shown()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shown()
    }

    private fun createPin() {
        // The flags mark a first sign-in that registers a new PIN.
        component.getAppRouter().newRootScreen(Screens.PinCodeInput(WelcomePinCodeDto(isInitialAuth = true, isPinRegistration = true)))
        // The warning not to tell anyone the PIN comes first.
        pressInDialog()
    }

    private fun registerWithPin(pin: String) {
        // register() completes before changePin starts, because each call blocks until it is done.
        appInteractor.register().blockingAwait()
        appInteractor.changePin(pin).blockingAwait()
    }

    /** Signed out: the next start goes through the sign-in again, as after a first start. */
    private fun nextStartSignsIn() {
        // The activity is prepared for a fresh start before the router decides the first screen.
        activity.prepareNextScreen()
        component.getAppRouter().navigate()
        await { shown() is AuthFragment }
    }

    @Test
    fun aPinIsMadeUpAndRepeatedThenMainOpens() {
        createPin()
        // With the forgotten-code link hidden, 0 keeps its column under 8.
        assertEquals(View.GONE, text(R.id.forgot_pin).visibility)
        // left > 0 shows the keypad has been laid out, so the comparison of columns on the next
        // line is meaningful.
        assertTrue(text(R.id.digit_8).left > 0)
        assertEquals(text(R.id.digit_8).left, text(R.id.digit_0).left)
        type("1234")
        // After the first four digits the description changes to the repeat prompt.
        assertEquals("Повторите код доступа", text(R.id.description).text)
        type("1234")
        // A dialog follows the matching repeat, and only its confirmation leads on.
        pressInDialog()
        assertTrue(appInteractor.checkPin("1234"))
        assertTrue(shown() is BlankFragment)
    }

    @Test
    fun aDifferentRepeatIsRefusedAndStartsOver() {
        createPin()
        type("1234")
        type("5678")
        assertEquals("Коды не совпадают", text(R.id.pin_error_text).text)
        // A mismatch must leave no PIN saved.
        assertFalse(appInteractor.isPinSet())
        // The return to the first prompt is delayed, hence await rather than a direct check.
        await { text(R.id.description).text == "Придумайте код доступа" }
    }

    @Test
    fun onTheNextStartTheUserIsGreetedByNameAndOnlyTheRightPinOpensMain() {
        registerWithPin("2468")
        component.getAppRepository().setLogin("ivan")
        // The name is looked up under the same login that the repository holds.
        server.registrations.setEsiaName("ivan", "Иван", "Петров")

        activity.prepareNextScreen()
        component.getAppRouter().navigate()
        // The greeting screen comes first and then gives way to PIN entry without any input.
        await { shown() is WelcomePinCodeFragment && text(R.id.welcomeTitle).text == "Здравствуйте, Иван!" }
        await { shown() is PinCodeInputFragment }
        assertEquals("Введите код доступа", text(R.id.description).text)

        type("1111")
        assertEquals("Неверный код доступа", text(R.id.pin_error_text).text)
        assertTrue(shown() is PinCodeInputFragment)
        // The wrong-PIN message is cleared after a delay, and typing again waits for that.
        await { text(R.id.pin_error_text).visibility == View.GONE }

        type("2468")
        assertTrue(shown() is BlankFragment)
    }

    @Test
    fun aForgottenPinIsResetAndSignInStartsOver() {
        registerWithPin("2468")
        component.getAppRouter().newRootScreen(Screens.PinCodeInput(WelcomePinCodeDto()))
        text(R.id.forgot_pin).performClick()
        pressInDialog()
        await { shown() is AuthFragment }
        // Resetting clears the saved PIN before the app returns to sign-in.
        assertFalse(appInteractor.isPinSet())
        nextStartSignsIn()
    }

    @Test
    fun leavingPinCreationSignsOut() {
        // Registered but with no PIN yet, so leaving creation signs out of a live registration.
        appInteractor.register().blockingAwait()
        createPin()
        shown()!!.requireView().findViewById<View>(R.id.exit_button)!!.performClick()
        pressInDialog()
        await { shown() is AuthFragment }
        nextStartSignsIn()
    }
}
