/*
 * Request body for an anonymous certificate, serialized with Gson. It carries the instance id, the
 * CSR under "csr", the request metadata and device details under snake_case JSON names.
 */
package ru.obretec.ebs.core.api.registration.model

import com.google.gson.annotations.SerializedName

/**
 * os defaults to "android" and deviceName to "unknown". Passing null for deviceName explicitly
 * overrides that default. Every other nullable field has to be passed explicitly.
 */
data class AnonymousCertificateRequest(
    @SerializedName("instance_id")
    val instanceId: String,
    @SerializedName("csr")
    val encodedCert: String?,
    @SerializedName("request_metadata")
    val metadata: RequestMetaData,
    @SerializedName("os")
    val os: String = "android",
    @SerializedName("fingerprint")
    val fingerprint: String?,
    @SerializedName("device_manufacturer")
    val deviceManufacturer: String?,
    @SerializedName("device_model")
    val deviceModel: String?,
    @SerializedName("device_name")
    val deviceName: String? = "unknown",
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("timezone")
    val timeZone: String?,
)
