package ru.obretec.mobile.ebs.ui.antivirus

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.domain.kaspersky.exception.AntivirusSDKException
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusState
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.widget.ErrorView

/**
 * The app's first screen: the antivirus check from MainActivity's start, on the licence server's
 * stand-in, which refuses.
 */
@RunWith(RobolectricTestRunner::class)
class AntivirusScreenTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The check runs off the main thread and reports back on it.
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aRefusedLicenceEndsTheCheckOnTheErrorScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val interactor = appComponent(activity).getAntivirusInteractor()
        idleUntil { interactor.getState() is AntivirusState.Failed }

        val state = interactor.getState() as AntivirusState.Failed
        assertEquals(AntivirusSDKException.InitException, state.t)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!
        assertTrue(screen is AntivirusFragment)
        val error = screen.requireView().findViewById<ErrorView>(R.id.error_view)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(texts(error).contains(activity.getString(R.string.default_error_title)))
    }

    @Test
    fun withoutThePhoneStatePermissionTheScreenAsksForIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))
        assertEquals(AntivirusState.Idle, appComponent(activity).getAntivirusInteractor().getState())
    }
}
