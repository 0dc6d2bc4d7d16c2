package ru.obretec.mobile.ebs.model.repository.service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.obretec.mobile.ebs.model.entity.service_list.CbsServiceModel
import ru.obretec.mobile.ebs.model.entity.service_list.Service

/**
 * The services catalogue on the app's server. The list shows the whole catalogue on each load, so
 * loadNext asks for all of it and each load gets the same answer.
 */
class ServiceRepository(private val api: IServicesApi) : IServiceRepository {

    override fun getService(serviceId: Int): Single<Service> = api.getService(serviceId)

    override fun getServiceCount(): Single<Long> = api.getServices().map { it.size.toLong() }

    // The catalogue marks no service as new, so there is nothing to badge.
    override fun getBadgeCount(): Single<Long> = Single.just(0L)

    // A null id keeps every service.
    override fun getServicesById(id: Int?): Single<List<Service>> =
        api.getServices().map { services -> services.filter { id == null || it.categoryId == id } }

    // The banks' services are the same for every session: one answer per call.
    override fun observeServiceModel(
        sessionId: String,
        active: Boolean,
        loading: Boolean
    ): Observable<List<CbsServiceModel>> = api.getBankServices().toObservable()

    // The catalogue comes whole, so there is no paging to close.
    override fun markComplete(): Completable = Completable.complete()

    override fun loadNext(): Single<List<Service>> = api.getServices()
}
