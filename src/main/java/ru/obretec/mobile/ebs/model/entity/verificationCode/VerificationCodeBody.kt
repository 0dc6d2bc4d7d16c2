/*
 * Gson body whose SerializedName keys send userId as user_id, while idp and pin keep their names.
 */
package ru.obretec.mobile.ebs.model.entity.verificationCode

import com.google.gson.annotations.SerializedName

data class VerificationCodeBody (
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("idp")
    val idp: String,
    @SerializedName("pin")
    val pin:String
    )
