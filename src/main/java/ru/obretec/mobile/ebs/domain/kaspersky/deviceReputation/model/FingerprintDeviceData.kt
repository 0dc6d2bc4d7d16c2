/*
 * Gson-mapped device record whose JSON keys match the property names. Every field defaults to an
 * empty string or zero, so the class also has a no-argument constructor. When Gson uses that
 * constructor, keys missing from the JSON keep these defaults instead of becoming null.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.model

import com.google.gson.annotations.SerializedName

data class FingerprintDeviceData(
    @SerializedName("model") val model: String = "",
    @SerializedName("persistentPropertiesHash") val persistentPropertiesHash: String = "",
    @SerializedName("screenSizeDp") val screenSizeDp: Int = 0,
    @SerializedName("screenSizePx") val screenSizePx: Int = 0,
    @SerializedName("wifiMAC") val wifiMAC: String = "",
    @SerializedName("androidID") val androidID: String = "",
    @SerializedName("locale") val locale: String = "",
    @SerializedName("osVersion") val osVersion: Int = 0,
    @SerializedName("phoneCellId") val phoneCellId: String = "",
    @SerializedName("wifiIpAddress") val wifiIpAddress: String = ""
)
