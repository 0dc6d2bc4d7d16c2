package ru.obretec.mobile.ebs.model.interactor.about

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.mobile.ebs.model.api.ChatSettings
import ru.obretec.mobile.ebs.model.entity.support.SupportRating

/**
 * What the support service offers the "about" screens.
 */
interface IAboutInteractor {

    fun sendSupportRating(rating: SupportRating): Completable

    fun getChatSettings(): Single<ChatSettings>
}
