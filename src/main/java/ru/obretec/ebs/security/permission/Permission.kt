package ru.obretec.ebs.security.permission

import android.Manifest
import android.os.Build

/**
 * A runtime permission and whether it was granted when checked.
 */
data class Permission(
    val name: String,
    val isGranted: Boolean
)

fun deniedAny(permissions: List<Permission>): Boolean = permissions.any { !it.isGranted }

fun needsRequest(permissions: List<Permission>): Boolean = deniedAny(permissions)

fun List<Permission>.isGranted(): Boolean = all { it.isGranted }

fun List<Permission>.hasDeniedPermission(): Boolean = deniedAny(this)

fun List<Permission>.isPermissionRequired(): Boolean = deniedAny(this)

fun grantedAll(permissions: List<Permission>): Boolean = permissions.isGranted()

fun cameraPermissions(): List<String> = listOf(Manifest.permission.CAMERA)

/**
 * Reading pictures: its own permission from Android 13, storage access before it.
 */
fun mediaPermissions(): List<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

/**
 * The runtime permissions of this Android version, among those the app asks for.
 */
fun knownPermissions(): Set<String> =
    (cameraPermissions() + mediaPermissions() + notificationPermissions() + getBasePermissions() +
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) getLegacyPermissions() else emptyList()).toSet()

/**
 * POST_NOTIFICATIONS exists from Android 13; before it notifications need no permission.
 */
fun notificationPermissions(): List<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        emptyList()
    }

/**
 * Needed by the antivirus on every version: SIM watch reads the phone state.
 */
fun getBasePermissions(): List<String> = listOf(Manifest.permission.READ_PHONE_STATE)

/**
 * Before Android 11 scanning files needs storage access.
 */
fun getLegacyPermissions(): List<String> = listOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
