package ru.obretec.mobile.ebs.model.repository.bank_service

import io.reactivex.Single
import retrofit2.http.GET
import ru.obretec.mobile.ebs.model.entity.service.BankService

/**
 * The bank services API on the app's server.
 */
interface IBankServicesApi {

    @GET("v1/bank-services/partners")
    fun getPartnerServiceSections(): Single<PartnerServiceSectionsResponse>
}

/**
 * The partner banks' services grouped by section.
 */
data class PartnerServiceSectionsResponse(val sections: List<PartnerServiceSection>?)

data class PartnerServiceSection(val title: String?, val services: List<BankService>?)
