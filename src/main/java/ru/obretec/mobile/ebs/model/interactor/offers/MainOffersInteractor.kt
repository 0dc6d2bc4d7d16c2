/*
 * Fetches up to limit offers and maps each to a ServiceItem. A missing offer list, provider or bio
 * type list becomes empty. total is passed on from the server unchanged, so it can be larger than
 * the number of items.
 */
package ru.obretec.mobile.ebs.model.interactor.offers

import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.mobile.ebs.model.repository.offers.IOffersApi
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceItem

class MainOffersInteractor(
    private val api: IOffersApi,
    private val schedulers: ISchedulersProvider
) : IMainOffersInteractor {

    override fun getOffers(limit: Int): Single<OffersPage> =
        api.getOffers(limit)
            .map { response ->
                OffersPage(
                    items = response.offers.orEmpty().map {
                        // id and title are copied as they are; imagePath stays null when the offer
                        // has no image.
                        ServiceItem(
                            id = it.id,
                            title = it.title,
                            provider = it.provider.orEmpty(),
                            imagePath = it.image,
                            bioTypes = it.bioTypes.orEmpty()
                        )
                    },
                    total = response.total
                )
            }
            .applySchedulers(schedulers)
}
