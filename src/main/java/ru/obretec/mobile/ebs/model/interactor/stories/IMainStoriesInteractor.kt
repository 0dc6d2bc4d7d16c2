package ru.obretec.mobile.ebs.model.interactor.stories

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.mobile.ebs.model.entity.main.StoriesSection

/**
 * The main screen's stories sections, and the sections the user has opened.
 */
interface IMainStoriesInteractor {
    fun getSections(): Single<List<StoriesSection>>
    fun markViewed(section: StoriesSection): Completable
}
