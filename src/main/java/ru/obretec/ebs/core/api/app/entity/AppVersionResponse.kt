/*
 * The app version data from a server response. Gson maps each snake_case JSON key onto its field,
 * and every value, dates included, stays a string.
 */
package ru.obretec.ebs.core.api.app.entity

import com.google.gson.annotations.SerializedName

data class AppVersionResponse(
    @SerializedName("current_major_os_version")
    val currentMajorOsVersion: String,
    @SerializedName("current_version")
    val currentVersion: String,
    @SerializedName("current_major_version")
    val currentMajorVersion: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
