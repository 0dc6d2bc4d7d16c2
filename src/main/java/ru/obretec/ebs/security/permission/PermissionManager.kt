/*
 * Implements IPermissionManager over the Android permission APIs. checkPermissions reads the
 * current grant of each name, and requestPermissions hands the names to a fragment and records
 * that a request is open under its code. onRequestPermissionsResult only matches a result to that
 * open request, and the flag stays set until resetRequest or onNewIntent clears it. saveState and
 * restoreState carry the flag and the code across activity recreation, so a result that arrives
 * after recreation is matched only if restoreState ran first.
 */
package ru.obretec.ebs.security.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionManager(context: Context) : IPermissionManager {

    /**
     * Keeps the application context when there is one, so the manager does not hold on to an
     * activity.
     */
    private val context = context.applicationContext ?: context

    /**
     * Set by requestPermissions and cleared only by resetRequest or onNewIntent, not by a matched
     * result.
     */
    private var requestInProgress = false
    private var requestCode = IPermissionManager.REQUEST_CODE

    override fun checkPermissions(permissions: List<String>): List<Permission> =
        permissions.map {
            Permission(
                it,
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            )
        }

    override fun requestPermissions(
        fragment: Fragment,
        permissions: List<String>,
        requestCode: Int
    ): Boolean {
        // With nothing to ask for, no request is opened and the previous state is left as it was.
        if (permissions.isEmpty()) return false
        requestInProgress = true
        this.requestCode = requestCode
        // The answer comes back to the fragment with this code, and onRequestPermissionsResult
        // compares it with the stored one.
        @Suppress("DEPRECATION")
        fragment.requestPermissions(permissions.toTypedArray(), requestCode)
        return true
    }

    override fun isRequestInProgress(): Boolean = requestInProgress

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean = requestInProgress && requestCode == this.requestCode

    override fun resetRequest() {
        requestInProgress = false
    }

    override fun saveState(outState: Bundle) {
        outState.putBoolean(KEY_IN_PROGRESS, requestInProgress)
        outState.putInt(KEY_REQUEST_CODE, requestCode)
    }

    override fun restoreState(state: Bundle) {
        // A bundle without these keys gives no request in progress and the default code.
        requestInProgress = state.getBoolean(KEY_IN_PROGRESS, false)
        requestCode = state.getInt(KEY_REQUEST_CODE, IPermissionManager.REQUEST_CODE)
    }

    /**
     * A new intent starts the flow afresh, so a request left open by a denial may be asked again.
     */
    override fun onNewIntent() {
        resetRequest()
    }

    private companion object {
        const val KEY_IN_PROGRESS = "permission_manager.in_progress"
        const val KEY_REQUEST_CODE = "permission_manager.request_code"
    }
}
