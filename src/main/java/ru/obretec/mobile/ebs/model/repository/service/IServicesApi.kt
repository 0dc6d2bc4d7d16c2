package ru.obretec.mobile.ebs.model.repository.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.obretec.mobile.ebs.model.entity.service_list.CbsServiceModel
import ru.obretec.mobile.ebs.model.entity.service_list.Service

/**
 * The services catalogue API on the app's server: the app's services and the banks' biometric
 * services.
 */
interface IServicesApi {

    @GET("v1/services")
    fun getServices(): Single<List<Service>>

    @GET("v1/services/{id}")
    fun getService(@Path("id") id: Int): Single<Service>

    @GET("v1/services/banks")
    fun getBankServices(): Single<List<CbsServiceModel>>
}
