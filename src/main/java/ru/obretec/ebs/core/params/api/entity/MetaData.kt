/*
 * Carries the device and environment details that the registration repository's
 * sendRegistrationData takes alongside a password and token. Gson writes each field under its
 * snake_case name. Every value is a String, even flags and numbers such as rooted and dpi, and any
 * value the caller omits stays as the text unknown.
 */
package ru.obretec.ebs.core.params.api.entity

import com.google.gson.annotations.SerializedName

/**
 * The private deviceSerial, date, idp and sim can be set only through the constructor, yet Gson
 * still serializes them because it reads fields by reflection. geolocation, userId, infoSystem and
 * instanceId are var and can change after construction. As a data class, its equals, hashCode and
 * copy cover all fields, private ones included.
 */
data class MetaData(
    @SerializedName("time_zone")
    val timezone: String = "unknown",
    @SerializedName("local_ip_address")
    val localIpAddress: String = "unknown",
    @SerializedName("rooted")
    val rooted: String = "unknown",
    @SerializedName("operating_system")
    val operatingSystem: String = "unknown",
    @SerializedName("isp")
    val isp: String = "unknown",
    @SerializedName("screen")
    val screen: String = "unknown",
    @SerializedName("dpi")
    val dpi: String = "unknown",
    @SerializedName("camera_id")
    val cameraId: String = "unknown",
    @SerializedName("locale")
    val locale: String = "unknown",
    @SerializedName("device_serial")
    private val deviceSerial: String = "unknown",
    @SerializedName("imei")
    val imei: String = "unknown",
    @SerializedName("device_id")
    val deviceId: String = "unknown",
    @SerializedName("device_manufacturer")
    val deviceManufacturer: String = "unknown",
    @SerializedName("device_model")
    val deviceModel: String = "unknown",
    @SerializedName("geolocation")
    var geolocation: String = "unknown",
    @SerializedName("advertising_id")
    val advertisingId: String = "unknown",
    @SerializedName("user_id")
    var userId: String = "unknown",
    @SerializedName("date")
    private val date: String = "unknown",
    @SerializedName("idp")
    private val idp: String = "unknown",
    @SerializedName("info_system")
    var infoSystem: String = "unknown",
    @SerializedName("instance_id")
    var instanceId: String = "unknown",
    @SerializedName("device_cpu")
    val deviceCPU: String = "unknown",
    @SerializedName("sim")
    private val sim: String = "unknown"
)
