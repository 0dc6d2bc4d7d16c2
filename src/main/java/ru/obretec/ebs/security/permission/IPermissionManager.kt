package ru.obretec.ebs.security.permission

import android.app.Activity
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

/**
 * Checks runtime permissions and tracks the one request in flight, which survives activity
 * recreation through saveState/restoreState.
 */
interface IPermissionManager {

    fun checkPermissions(permissions: List<String>): List<Permission>

    fun getPermissionInfoList(permissions: List<String>): List<Permission> =
        checkPermissions(permissions)

    fun getNotGrantedPermissions(permissions: List<String>): List<Permission> =
        checkPermissions(permissions).filterNot { it.isGranted }

    fun shouldRequest(permissions: List<Permission>, rule: (List<Permission>) -> Boolean): Boolean =
        rule(permissions)

    /**
     * Requests the permissions not yet granted. Returns false when there is none to ask for.
     */
    fun requestPermissions(
        fragment: Fragment,
        permissions: List<String>,
        requestCode: Int = REQUEST_CODE
    ): Boolean

    fun requestPermissions(fragment: Fragment, permissions: List<Permission>) {
        requestPermissions(fragment, permissions.filterNot { it.isGranted }.map { it.name })
    }

    fun isRequestInProgress(): Boolean

    fun isRequesting(): Boolean = isRequestInProgress()

    /**
     * Whether the rule holds for the permissions' state now, e.g. deniedAny.
     */
    fun checkPermissions(permissions: List<String>, rule: (List<Permission>) -> Boolean): Boolean =
        rule(checkPermissions(permissions))

    /**
     * The permissions this Android version knows; the others are never asked for.
     */
    fun filterPermissions(permissions: List<String>): List<String> =
        permissions.filter { it in knownPermissions() }

    /**
     * For each permission: true when the system would show its request again; false once the
     * user has refused it for good (or never was asked).
     */
    fun shouldShowRationale(permissions: List<String>, activity: Activity): Map<String, Boolean> =
        permissions.associateWith { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /**
     * True when the result answers this manager's request. The request stays in progress until
     * resetRequest, so a resume after a denial does not ask again at once.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean

    fun handleRequestResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean = onRequestPermissionsResult(requestCode, permissions, grantResults)

    fun resetRequest()

    fun reset() = resetRequest()

    fun handleResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean = onRequestPermissionsResult(requestCode, permissions, grantResults)

    fun clearRequest() = resetRequest()

    fun saveState(outState: Bundle)

    fun restoreState(state: Bundle)

    fun onNewIntent()

    companion object {
        const val REQUEST_CODE = 1001
    }
}
