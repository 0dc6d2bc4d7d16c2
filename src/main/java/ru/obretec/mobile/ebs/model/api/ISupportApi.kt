package ru.obretec.mobile.ebs.model.api

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The support service: marks for its employees and where its chat lives.
 */
interface ISupportApi {

    @POST("v1/support/rating")
    fun sendRating(@Body request: SupportRatingRequest): Completable

    @GET("v1/support/chat")
    fun getChatSettings(): Single<ChatSettings>
}

data class SupportRatingRequest(
    @SerializedName("employee_id") val employeeId: Int,
    @SerializedName("rating") val rating: Int,
)

/**
 * The chat server's address, for the chat SDK.
 */
data class ChatSettings(
    @SerializedName("url") val url: String,
)
