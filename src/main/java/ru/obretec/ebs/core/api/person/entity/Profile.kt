package ru.obretec.ebs.core.api.person.entity

import com.google.gson.annotations.SerializedName
import ru.obretec.ebs.core.api.registration.entity.IdpType

/**
 * A user's personal data at one identity provider.
 */
data class Profile(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("idp") val idp: IdpType = IdpType.ESIA,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("middle_name") val middleName: String? = null,
    @SerializedName("snils") val snils: String? = null,
    @SerializedName("birth_date") val birthDate: String? = null,
    @SerializedName("trusted") val isTrusted: Boolean = false
)
