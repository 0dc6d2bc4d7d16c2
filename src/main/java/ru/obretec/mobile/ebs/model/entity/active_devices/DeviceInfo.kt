package ru.obretec.mobile.ebs.model.entity.active_devices

/**
 * A device bound to the user's profile; isCurrent marks the one the app runs on.
 */
data class DeviceInfo(
    val id: String,
    val name: String,
    val platform: String,
    val isCurrent: Boolean = false
)
