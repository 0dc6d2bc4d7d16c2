package ru.obretec.ebs.core.api.person.entity

import com.google.gson.annotations.SerializedName
import ru.obretec.ebs.core.api.registration.entity.IdpType

/**
 * A user's personal data at one identity provider. The dev menu fills a blank one field by field.
 */
data class Profile(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("idp") val idp: IdpType = IdpType.ESIA,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("middle_name") var middleName: String? = null,
    @SerializedName("snils") var snils: String? = null,
    @SerializedName("birth_date") var birthDate: String? = null,
    @SerializedName("trusted") var isTrusted: Boolean = false
)
