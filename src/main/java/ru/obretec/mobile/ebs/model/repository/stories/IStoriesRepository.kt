package ru.obretec.mobile.ebs.model.repository.stories

import io.reactivex.Completable

/**
 * The stories the app keeps; the dev menu clears them.
 */
interface IStoriesRepository {
    fun clear(): Completable
}
