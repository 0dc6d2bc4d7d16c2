package ru.obretec.ebs.core.params.api.entity

/**
 * deviceId and deviceName name this device to an identity provider when it signs the user in.
 */
data class DeviceInfo(
    val osVersion: String,
    val appLang: String,
    val deviceId: String = "unknown",
    val deviceName: String = "unknown"
)
