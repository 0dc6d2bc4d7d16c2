/*
 * Tests PermissionManager against Robolectric's shadow application. checkPermissions reports each
 * permission's granted state in input order. The in-progress flag and request code must survive a
 * saveState/restoreState round trip through a Bundle, and onNewIntent must clear the pending
 * request.
 */
package ru.obretec.ebs.security.permission

import android.Manifest
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
// Core-layer test: a plain Application, not the app's.
@Config(application = android.app.Application::class)
class PermissionManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun checksReportGrantedAndDenied() {
        // Only CAMERA is granted, so READ_PHONE_STATE stays denied and the result is [true,
        // false].
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val manager = PermissionManager(app)
        val result = manager.checkPermissions(listOf(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE))
        assertEquals(listOf(true, false), result.map { it.isGranted })
        assertTrue(result.hasDeniedPermission())
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), manager.getNotGrantedPermissions(result.map { it.name }).map { it.name })
    }

    @Test
    fun requestInFlightSurvivesRecreation() {
        val before = PermissionManager(app)
        // These hand-written keys must match the ones restoreState reads. They seed an in-flight
        // request with code 7.
        before.restoreState(Bundle().apply { putBoolean("permission_manager.in_progress", true); putInt("permission_manager.request_code", 7) })
        val state = Bundle().also(before::saveState)

        val after = PermissionManager(app).apply { restoreState(state) }
        assertTrue(after.isRequestInProgress())
        // A result for code 7 is claimed even with empty arrays. Code 8 does not match the pending
        // request and is not claimed.
        assertTrue(after.onRequestPermissionsResult(7, emptyArray(), IntArray(0)))
        assertFalse(after.onRequestPermissionsResult(8, emptyArray(), IntArray(0)))

        // After onNewIntent, the manager no longer claims the old code 7.
        after.onNewIntent()
        assertFalse(after.isRequestInProgress())
        assertFalse(after.onRequestPermissionsResult(7, emptyArray(), IntArray(0)))
    }
}
