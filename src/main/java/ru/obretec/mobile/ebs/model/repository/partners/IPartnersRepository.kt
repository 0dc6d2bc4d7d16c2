package ru.obretec.mobile.ebs.model.repository.partners

import io.reactivex.Completable

/**
 * The partners' map data the app keeps; the dev menu clears it.
 */
interface IPartnersRepository {
    fun clear(): Completable
}
