package ru.obretec.mobile.ebs.model.api

import io.reactivex.Completable
import retrofit2.http.DELETE
import retrofit2.http.Query

/**
 * The user's consents on the server; the dev menu withdraws them so they are asked again.
 */
interface IConsentApi {

    @DELETE("v1/consent/personal-data")
    fun resetPersonalAgreement(
        @Query("user_id") userId: String,
        @Query("instance_id") instanceId: String
    ): Completable

    @DELETE("v1/consent/self-reg")
    fun resetSelfRegAgreement(
        @Query("user_id") userId: String,
        @Query("instance_id") instanceId: String
    ): Completable
}
