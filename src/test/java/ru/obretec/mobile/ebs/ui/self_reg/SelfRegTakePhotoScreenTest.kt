package ru.obretec.mobile.ebs.ui.self_reg

import android.Manifest
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegParams
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.domain.storage.StorageType
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * The photo screen as the router opens it: preview on the camera stand-in, switch lens, shoot,
 * retake, send.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfRegTakePhotoScreenTest {

    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so this setup
     * happens before the server starts and before the activity is built.
     */
    init {
        AndroidKeyStoreStandIn.install()
        setOnline()
        // The first screen, the antivirus check, would otherwise hold a permission request open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Closed in stopServer after each test.
     */
    private val server = StubServer.startForApp()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)

    @After
    fun stopServer() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks the view up in whichever fragment currently fills the container; a missing fragment or
     * view fails the test through the double bangs.
     */
    private fun view(id: Int): View = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!.requireView().findViewById<View>(id)!!

    /** Capture and the server answer on their own threads. */
    private fun awaitUntil(what: String, condition: () -> Boolean) {
        // 1000 rounds of 20 ms give roughly 20 seconds before the AssertionError names the awaited
        // step.
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    /**
     * Null on an empty back stack; otherwise the top entry's name, which the test matches by
     * suffix.
     */
    private fun topScreen(): String? = activity.supportFragmentManager.run {
        if (backStackEntryCount == 0) null else getBackStackEntryAt(backStackEntryCount - 1).name
    }

    @Test
    fun theBackCameraShotIsShownRetakenAndSentToRegistration() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The same login is used at the end to count the samples the server received.
        component.getManagerStorage().getKeyStorage(StorageType.SECURE_PREFS, "obretec_ebs_acsn", activity)
            .putString("app.login", "user-9").apply()
        // Params must be set before the screen opens, since its presenter reads them from the
        // shared bio interactor.
        component.getBioSelfRegInteractor().setParams(SelfRegParams(SelfRegType.SIMPLIFIED, BioType.SIMPLIFIED_ONLY_PHOTO))

        component.getAppRouter().showSelfRegTakePhoto(isAssistantCamera = false)
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is SelfRegBioTakePhotoFragment)
        awaitUntil("preview") { view(R.id.preview).visibility == View.VISIBLE }

        // The lens is switched before the first shot, so the shot below comes from the newly
        // selected lens.
        view(R.id.switch_camera_button).performClick()
        // The camera provider binds the new lens on the main thread.
        idle()
        view(R.id.take_photo).performClick()
        awaitUntil("photo shown") { view(R.id.taken_photo).visibility == View.VISIBLE }
        // A back-camera shot keeps its natural orientation.
        assertEquals(1.0f, view(R.id.taken_photo).scaleX)

        // Retake must hide the taken photo again before a second shot is asked for.
        view(R.id.retake).performClick()
        awaitUntil("camera again") { view(R.id.taken_photo).visibility != View.VISIBLE }
        view(R.id.take_photo).performClick()
        awaitUntil("photo shown again") { view(R.id.taken_photo).visibility == View.VISIBLE }

        view(R.id.send_photo).performClick()
        awaitUntil("success screen") { topScreen()?.endsWith("SelfRegSuccessScreen") == true }
        // Two shots were taken but only one was sent, so exactly one send is counted for this
        // login.
        assertEquals(1, server.selfRegs.samplesSent("user-9"))
    }
}
