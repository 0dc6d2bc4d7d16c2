package ru.obretec.mobile.ebs.model.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The text of an agreement the user is asked to accept, as HTML, with its title.
 */
interface IAgreementApi {

    @GET("v1/agreement")
    fun getAgreement(@Query("type") type: String): Single<AgreementText>

    data class AgreementText(val title: String, val text: String)
}
