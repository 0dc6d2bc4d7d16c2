/*
 * Declares the catalogue reads the service lists use: one service by id, the counts, lists by id,
 * the banks' services as a stream, and paging through loadNext and markComplete.
 */
package ru.obretec.mobile.ebs.model.repository.service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.obretec.mobile.ebs.model.entity.service_list.CbsServiceModel
import ru.obretec.mobile.ebs.model.entity.service_list.Service

/**
 * The services the app offers, and the banks' biometric services.
 */
interface IServiceRepository {
    fun getService(serviceId: Int): Single<Service>
    fun getServiceCount(): Single<Long>
    fun getBadgeCount(): Single<Long>
    fun getServicesById(id: Int?): Single<List<Service>>
    fun observeServiceModel(sessionId: String, active: Boolean, loading: Boolean): Observable<List<CbsServiceModel>>
    fun markComplete(): Completable
    fun loadNext(): Single<List<Service>>
}
