/*
 * Covers the VipNet registration, certificate, active devices and personal data agreement screens,
 * each opened through the app router on a MainActivity built under Robolectric against StubServer.
 * Tests set data on the server, navigate, then poll the main looper until the server's answers
 * have been rendered before asserting on views and on server state. Destructive actions are
 * confirmed through the latest AlertDialog's positive button, and the server is checked afterwards
 * to see that the change reached it.
 */
package ru.obretec.mobile.ebs.ui.profile

import android.os.Looper
import androidx.fragment.app.Fragment
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import ru.obretec.ebs.core.api.person.entity.AgreementType
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowDialog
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
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.model.dto.SetupSkziDto
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.registration_by_phone.RegistrationDto
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer
import ru.obretec.mobile.ebs.model.dto.CertificateDto
import ru.obretec.mobile.ebs.ui.certificate.CertificateFragment

/**
 * The profile area's screens, opened from the start through the app's router.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    init {
        AndroidKeyStoreStandIn.install()
        // Runs before the server and the activity are created below, because Kotlin initialises in
        // written order.
        setOnline()
    }

    // Started before the app's graph reads the server's address.
    private val server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)
    private val router = component.getAppRouter()

    @After
    fun stopServer() = server.close()

    /** Lets the main looper run until the server's answers have arrived and been shown. */
    private fun awaitShown(done: () -> Boolean) {
        // At most 200 rounds of idling and 20 ms sleeps, about four seconds, before the test
        // fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("not shown in time")
    }

    private fun shown(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        // !! fails the test at once if the container is empty.
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!
    }

    @Test
    fun vipnetRegistrationGetsAnIdFinishesAndOpensTheSkziSetup() {
        router.navigateTo(Screens.VipnetRegistration(RegistrationDto(NextSetupSkziScreen.MainFlowScreens)))
        // The registration must have moved on to the SKZI setup with the same next-screen choice
        // it was given.
        assertEquals(SetupSkziDto(NextSetupSkziScreen.MainFlowScreens), shown().arguments.screenData())
        // A non-empty app token shows that the registration obtained its id from the server.
        assertTrue(component.getAppInteractor().getAppToken().isNotEmpty())
    }

    @Test
    fun certificateIsShownAndRevokedOnlyBehindItsCheckboxAndDialog() {
        router.navigateTo(Screens.Certificate(CertificateDto("112-233-445 95", "Certificate", 1)))
        val screen = shown() as CertificateFragment
        val root = screen.requireView()
        // The certificate is loaded asynchronously, so the text fields are empty until it arrives.
        awaitShown { root.requireViewById<TextView>(R.id.subject_text).text.isNotEmpty() }
        assertEquals("CN=112-233-445 95", root.requireViewById<TextView>(R.id.subject_text).text.toString())
        assertEquals("CN=Stand-in biometric CA", root.requireViewById<TextView>(R.id.issuer_text).text.toString())
        // A serial of 16 hex byte pairs split by single spaces, such as "0A 1B … 7F" with fifteen
        // "XX " groups and a final pair.
        assertTrue(root.requireViewById<TextView>(R.id.serial_number_text).text.matches(Regex("([0-9A-F]{2} ){15}[0-9A-F]{2}")))

        val devalidate = root.requireViewById<View>(R.id.devalidate_button)
        // The revoke button stays disabled until the confirmation container is clicked.
        assertFalse(devalidate.isEnabled)
        root.requireViewById<View>(R.id.confirm_container).performClick()
        assertTrue(devalidate.isEnabled)
        devalidate.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the revocation must take the app off the certificate screen.
        awaitShown { activity.supportFragmentManager.findFragmentById(R.id.container_layout) !is CertificateFragment }

        // Revoked: the screen opened again finds no certificate and says so.
        router.navigateTo(Screens.Certificate(CertificateDto("112-233-445 95", "Certificate", 1)))
        val again = shown().requireView()
        // Loading has ended once the progress widget is hidden; the screen must then show an empty
        // subject and the error view.
        awaitShown { again.requireViewById<View>(R.id.widget_progress).visibility != View.VISIBLE }
        assertTrue(again.requireViewById<TextView>(R.id.subject_text).text.isEmpty())
        assertEquals(View.VISIBLE, again.requireViewById<View>(R.id.error_view).visibility)
    }

    @Test
    fun aDeviceUnboundAfterConfirmationIsGoneFromTheList() {
        val userId = "user-1"
        component.getAppRepository().setLogin(userId)
        // One extra device is bound for the user, so the list should hold two entries.
        server.devices.bind(userId, "tablet-1", "Tablet", "Android 14")
        router.navigateTo(Screens.ActiveDevices)
        val list = shown().requireView().requireViewById<RecyclerView>(R.id.recycler)
        awaitShown { list.adapter?.itemCount == 2 }

        val tablet = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.requireViewById<TextView>(R.id.device_name).text == "Tablet" }
        tablet.requireViewById<View>(R.id.unbind_button).performClick()
        // Idling lets the click post its confirmation dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitShown { list.adapter?.itemCount == 1 }
        // Both the list and the server must have dropped the device.
        assertFalse(server.devices.isBound(userId, "tablet-1"))
    }

    @Test
    fun thePersonalDataAgreementShowsTheTextOfItsType() {
        router.showPersonalDataAgreement(AgreementType.PERSONAL_DATA)
        val root = shown().requireView()
        val title = root.requireViewById<TextView>(R.id.toolbar_title)
        awaitShown { title.text.isNotEmpty() }
        assertEquals("Согласие на обработку персональных данных", title.text.toString())
        // The agreement is rendered with loadDataWithBaseURL, so the HTML the WebView received is
        // read from the shadow.
        val page = shadowOf(root.requireViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        // The markup carries the agreement type in lower case, which ties the page to the type
        // requested.
        assertTrue(page.data.contains("data-type=\"personal_data\""))
    }

    @Test
    fun thePersonalDataAgreementWithTheServerDownShowsTheError() {
        // With the server closed before routing, the agreement request can only fail.
        server.close()
        router.showPersonalDataAgreement(AgreementType.PERSONAL_DATA)
        val error = shown().requireView().requireViewById<View>(R.id.error_view)
        awaitShown { error.visibility == View.VISIBLE }
    }
}
