/*
 * Retrofit declarations for the PIN endpoint. POST and PATCH send a VerificationCodeBody, while
 * the status GET and DELETE identify the user by the user_id and idp query parameters. Every call
 * passes the session as a raw Cookie header.
 */
package ru.obretec.mobile.ebs.data.security.remote

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import ru.obretec.mobile.ebs.model.entity.verificationCode.VerificationCodeBody

interface IVerificationCodeApi {

    @POST("v1/pin")
    fun postVerificationCode(
        @Header("Cookie") cookie: String,
        @Body body: VerificationCodeBody
    ): Single<Response<Unit>>

    /**
     * The body is Unit, so any status must be read from the Response itself, such as its HTTP
     * code.
     */
    @GET("v1/pin/status")
    fun getVerificationStatus(
        @Header("Cookie") cookie: String,
        @Query("user_id") login: String,
        @Query("idp") idpAlias: String
    ): Single<Response<Unit>>

    @PATCH("v1/pin")
    fun patchVerificationCode(
        @Header("Cookie") cookie: String,
        @Body body: VerificationCodeBody
    ): Single<Response<Unit>>

    @DELETE("v1/pin")
    fun deleteVerificationCode(
        @Header("Cookie") cookie: String,
        @Query("user_id") login: String,
        @Query("idp") idpAlias: String
    ): Single<Response<Unit>>
}
