package ru.obretec.mobile.ebs.model.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query
import ru.obretec.ebs.security.skzi.api.CertificateInfo

/**
 * The user's certificate for biometrics, found by the owner's SNILS.
 */
interface ICertificateApi {

    @GET("v1/certificate")
    fun getCertificate(@Query("snils") snils: String): Single<CertificateInfo>

    /**
     * Revokes the certificate; biometric sign-in stops working with it.
     */
    @DELETE("v1/certificate")
    fun devalidateCertificate(@Query("snils") snils: String): Completable
}
