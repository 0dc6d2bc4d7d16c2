/*
 * Checks the verification routers that DemoVerificationModule and NoneVerificationModule build
 * over a running MainActivity's app router and error handler. A navigation call is checked by
 * draining the main looper and reading the screen data of the fragment now in the container.
 * Methods that report an ErrorInfo through a callback are checked by capturing the value that
 * callback receives.
 */
package ru.obretec.mobile.ebs.domain.verification

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.common.network.InternetConnectionException
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.di.module.verification.DemoVerificationModule
import ru.obretec.mobile.ebs.di.module.verification.NoneVerificationModule
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.ui.esia_two_factor_auth_photo.EbsTwoFactorAuthPhotoDto
import ru.obretec.mobile.ebs.ui.main.MainActivity

/**
 * The demo and none verification flows' routers, as their modules build them over the app's router.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationRoutersTest {

    /**
     * setup() takes the activity all the way to resumed, so the fragment container that both
     * routers navigate into already exists.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Both routers are built over this one component's router, so navigation by either of them
     * lands in the same container.
     */
    private val component = appComponent(activity)
    private val demo = DemoVerificationModule().provideDemoVerificationRouter(component.getAppRouter(), component.getErrorHandlerV2())
    private val none = NoneVerificationModule().provideNoneVerificationRouter(component.getAppRouter(), component.getErrorHandlerV2())

    /**
     * Navigation is committed on the main looper, so the looper is drained first. The !! fails the
     * test if no fragment is shown.
     */
    private fun shownData(): Any? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!.arguments.screenData()
    }

    /**
     * Turns a callback-style method into a return value. This only works if the callback runs
     * before call returns; otherwise the result is null and the equality checks fail.
     */
    private fun errorOf(call: ((ErrorInfo) -> Unit) -> Unit): ErrorInfo? {
        var shown: ErrorInfo? = null
        call { shown = it }
        return shown
    }

    @Test
    fun bothFlowsOpenTheTwoFactorPhotoScreenWithItsSession() {
        demo.openTwoFactorPhoto("s1", mapOf("a" to "b"))
        assertEquals(EbsTwoFactorAuthPhotoDto("s1", mapOf("a" to "b")), shownData())
        // The none flow passes nulls through unchanged into the screen's dto.
        none.openTwoFactorPhoto(null, null)
        assertEquals(EbsTwoFactorAuthPhotoDto(null, null), shownData())
    }

    @Test
    fun theNoneFlowHasNoStartOrRecordScreenAndReportsAnError() {
        // Captured so the last check can prove that neither call below navigated anywhere.
        val before = shownData()
        assertEquals(ErrorInfo.defaultError(false), errorOf(none::openStartScreen))
        assertEquals(ErrorInfo.defaultError(false), errorOf(none::openRecordScreen))
        assertEquals(before, shownData())
    }

    @Test
    fun aResultSentBackReachesTheListenerTheFlowRegistered() {
        var delivered = false
        demo.setResultListener { delivered = true }
        // The looper is drained before the flag is checked, so a delivery posted to it has already
        // run.
        demo.goBackWithResult()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(delivered)
    }

    @Test
    fun failuresAreDescribedByTheErrorHandlerAndPermissionRefusalReopensTheApp() {
        // An InternetConnectionException maps to the no-connection error. Any other throwable, and
        // the unknown-error path, get the default error.
        assertEquals(ErrorInfo.noInternetConnection(), errorOf { demo.handleError(InternetConnectionException(), it) })
        assertEquals(ErrorInfo.defaultError(false), errorOf { none.handleThrowable(IllegalStateException(), it) })
        assertEquals(ErrorInfo.defaultError(false), errorOf(demo::handleUnknownError))
        assertEquals(ErrorInfo.permissionError(true), errorOf(none::showPermissionError))
    }
}
