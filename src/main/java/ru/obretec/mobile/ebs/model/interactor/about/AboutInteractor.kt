/*
 * Hands the support screens' two calls to the support API and puts each on the schedulers from the
 * provider.
 */
package ru.obretec.mobile.ebs.model.interactor.about

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.mobile.ebs.model.api.ChatSettings
import ru.obretec.mobile.ebs.model.api.ISupportApi
import ru.obretec.mobile.ebs.model.api.SupportRatingRequest
import ru.obretec.mobile.ebs.model.entity.support.SupportRating

/**
 * Calls go out on the io scheduler and their results come back on the UI one.
 */
class AboutInteractor(
    private val supportApi: ISupportApi,
    private val schedulersProvider: ISchedulersProvider,
) : IAboutInteractor {

    /**
     * The rating type goes out as its number of stars, with the employee id unchanged: FOUR is
     * sent as 4.
     */
    override fun sendSupportRating(rating: SupportRating): Completable =
        supportApi.sendRating(SupportRatingRequest(rating.employeeId, rating.rating.value))
            .applySchedulers(schedulersProvider)

    override fun getChatSettings(): Single<ChatSettings> =
        supportApi.getChatSettings()
            .applySchedulers(schedulersProvider)
}
