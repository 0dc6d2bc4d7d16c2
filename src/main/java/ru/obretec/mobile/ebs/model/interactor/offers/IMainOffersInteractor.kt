package ru.obretec.mobile.ebs.model.interactor.offers

import io.reactivex.Single
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceItem

/**
 * The offers the main screen shows.
 */
interface IMainOffersInteractor {
    fun getOffers(limit: Int): Single<OffersPage>
}

/**
 * The first offers, and how many there are in all.
 */
data class OffersPage(val items: List<ServiceItem>, val total: Int)
