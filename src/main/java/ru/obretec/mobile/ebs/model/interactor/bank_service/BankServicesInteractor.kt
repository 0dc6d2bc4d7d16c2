package ru.obretec.mobile.ebs.model.interactor.bank_service

import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.mobile.ebs.model.entity.service.BankService
import ru.obretec.mobile.ebs.model.repository.bank_service.IBankServicesApi

/**
 * Loads the partner sections and lists their services in the server's order, sections one after
 * another; a service named in two sections is listed once.
 */
class BankServicesInteractor(
    private val api: IBankServicesApi,
    private val schedulers: ISchedulersProvider
) : IBankServicesInteractor {

    override fun getPartnerServiceSections(): Single<List<BankService>> =
        api.getPartnerServiceSections()
            .map { response ->
                response.sections.orEmpty()
                    .flatMap { it.services.orEmpty() }
                    .distinctBy { it.id }
            }
            .applySchedulers(schedulers)
}
