/*
 * Checks, under Robolectric, the linked-account bottom sheet shown through the app router in a
 * real MainActivity that talks to a local StubServer. showSheet fetches the provider list from the
 * server and picks the wanted provider's model. It builds the sheet's DTO and has the router show
 * it. idpButton finds the provider button among the sheet root's direct children, and
 * startedRequest reads the AuthRequest handed to the screen that follows a click. The key store,
 * the server and its URL property are all set up before the activity is built. stop undoes the
 * server, the property and Glide after each test.
 */
package ru.obretec.mobile.ebs.ui.linked_account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.model.AuthRequest
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.model.dto.SetupSkziDto
import ru.obretec.mobile.ebs.model.entity.app.flavor.ServerFlavor
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * Nothing in this program opens the linked account sheet yet, so the router shows it as it shows
 * any bottom sheet; its provider button starts that provider's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class LinkedAccountBottomSheetTest {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the key store is
     * installed before the server starts and before MainActivity is set up.
     */
    init {
        AndroidKeyStoreStandIn.install()
    }

    /**
     * The URL property is set in this initializer, ahead of the activity's, so the app built on
     * the next line can read it.
     */
    private val server = StubServer.start(0).also { System.setProperty(ServerFlavor.SERVER_URL_PROPERTY, it.url()) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)

    @After
    fun stop() {
        server.close()
        System.clearProperty(ServerFlavor.SERVER_URL_PROPERTY)
        // Resets Glide's process-wide instance so the next test's activity does not reuse this
        // one's.
        Glide.tearDown()
    }

    /**
     * Runs every task queued on Robolectric's paused main looper, so fragment transactions and
     * posted UI work finish before assertions read the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Shows the sheet for the provider as the server lists it. */
    private fun showSheet(idp: IdpType, buttonText: String? = null): LinkedAccountBottomSheetFragment {
        setOnline()
        // The list comes from the server through the app's own interactor; single fails the test
        // if the provider is listed zero times or more than once.
        val model = component.getRegistrationInteractor().getAvailableIdps().blockingGet().single { it.idp == idp }
        // buttonText is passed as given; when it is null, the ESIA test below expects the sheet to
        // supply its own label for the primary button.
        val dto = LinkedAccountBottomSheetDto("Связанная учётная запись", "ivan", "Вход сменит учётную запись",
            R.drawable.ic_bio_status_complete, idp, model, buttonText)
        component.getAppRouter().showBottomSheetFragment(Screens.LinkedAccountBottomSheet(dto))
        idle()
        // After idling, exactly one sheet fragment must be attached; single fails on none or on
        // duplicates.
        return activity.supportFragmentManager.fragments.filterIsInstance<LinkedAccountBottomSheetFragment>().single()
    }

    private fun idpButton(sheet: LinkedAccountBottomSheetFragment): MaterialButton {
        val root = sheet.requireView() as ViewGroup
        // Only direct children of the sheet's root are searched. The primary left button is also a
        // MaterialButton, so it is excluded by id, and exactly one other must remain.
        return (0 until root.childCount).map { root.getChildAt(it) }
            .filterIsInstance<MaterialButton>().single { it.id != R.id.left_button_primary }
    }

    private fun startedRequest(): AuthRequest {
        idle()
        // After a provider click, the container holds the next screen; its arguments must carry a
        // SetupSkziDto whose start screen is the auth web view, or the casts throw.
        val setup = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!.arguments.screenData() as SetupSkziDto
        return (setup.startScreen as NextSetupSkziScreen.AuthWebView).request
    }

    @Test
    fun theYandexButtonStartsYandexSignInAndTheSheetCloses() {
        val sheet = showSheet(IdpType.YANDEX, buttonText = "Войти снова")
        val view = sheet.requireView()
        assertEquals("Связанная учётная запись", view.findViewById<TextView>(R.id.tv_header)!!.text)
        assertEquals("Войти снова", view.findViewById<TextView>(R.id.left_button_primary)!!.text)
        val yandex = idpButton(sheet)
        assertEquals("Yandex ID", yandex.text)

        yandex.performClick()
        val request = startedRequest()
        // The Yandex request must carry a non-blank device id.
        assertTrue(request is AuthRequest.Yandex && request.deviceId.isNotBlank())
        // The click also dismisses the sheet.
        assertTrue(activity.supportFragmentManager.fragments.none { it is LinkedAccountBottomSheetFragment })
    }

    @Test
    fun withNoLabelTheEsiaSheetSaysGosuslugiAndItsButtonStartsEsia() {
        val sheet = showSheet(IdpType.ESIA)
        // With no buttonText, the primary button reads "Войти через Госуслуги".
        assertEquals("Войти через Госуслуги", sheet.requireView().findViewById<TextView>(R.id.left_button_primary)!!.text)
        val esia = idpButton(sheet)
        assertEquals(View.VISIBLE, esia.visibility)

        esia.performClick()
        // The ESIA request is compared by equality with AuthRequest.Esia, so it carries no
        // per-call data.
        assertEquals(AuthRequest.Esia, startedRequest())
    }
}
