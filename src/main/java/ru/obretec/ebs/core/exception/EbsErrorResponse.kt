package ru.obretec.ebs.core.exception

import com.google.gson.annotations.SerializedName

/**
 * The error body the server sends, e.g. {"code": "MOB-000133", ...}.
 */
class EbsErrorResponse(
    @SerializedName("code") private val code: String?,
    @SerializedName("name") private val name: String?,
    @SerializedName("description") private val description: String?
) {
    fun code(): String? = code
    fun name(): String? = name
    fun description(): String? = description
}
