package ru.obretec.ebs.security.permission

import android.os.Bundle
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

    fun clearRequest() = resetRequest()

    fun saveState(outState: Bundle)

    fun restoreState(state: Bundle)

    fun onNewIntent()

    companion object {
        const val REQUEST_CODE = 1001
    }
}
