package ru.obretec.mobile.ebs.model.interactor.bank_service

import io.reactivex.Single
import ru.obretec.mobile.ebs.model.entity.service.BankService

/**
 * The partner banks' services offered to the user.
 */
interface IBankServicesInteractor {
    fun getPartnerServiceSections(): Single<List<BankService>>
}
