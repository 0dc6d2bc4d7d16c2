package ru.obretec.mobile.ebs.model.repository.offers

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.obretec.ebs.core.api.registration.entity.BioType

/**
 * The offers API on the app's server: the first offers, up to the limit, and how many there are.
 */
interface IOffersApi {

    @GET("v1/offers")
    fun getOffers(@Query("limit") limit: Int): Single<OffersResponse>
}

data class OffersResponse(val offers: List<OfferResponse>?, val total: Int)

data class OfferResponse(
    val id: Int,
    val title: String,
    val provider: String?,
    val image: String?,
    val bioTypes: List<BioType>?
)
