package ru.obretec.mobile.ebs.model.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.obretec.mobile.ebs.domain.self_reg.entity.bio.SelfRegRegisterResult
import ru.obretec.mobile.ebs.domain.self_reg.entity.bio.SelfRegSamplesRequest

/**
 * The self-registration server (the flavor's self-registration address): the collected samples.
 */
interface ISelfRegApi {

    @POST("v1/bio/samples")
    fun registerSamples(@Body request: SelfRegSamplesRequest): Single<SelfRegRegisterResult>
}
