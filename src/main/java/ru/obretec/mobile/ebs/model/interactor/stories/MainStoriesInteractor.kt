/*
 * Loads the main screen's stories sections and reports a section as viewed, with both calls run on
 * the shared schedulers.
 */
package ru.obretec.mobile.ebs.model.interactor.stories

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.mobile.ebs.model.entity.main.StoriesSection
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesApi

/**
 * Sections the user has not opened come first, each group in the server's order.
 */
class MainStoriesInteractor(
    private val api: IStoriesApi,
    private val schedulers: ISchedulersProvider
) : IMainStoriesInteractor {

    /**
     * sortedBy is stable and false sorts before true. Example: [A viewed, B new, C new] becomes
     * [B, C, A].
     */
    override fun getSections(): Single<List<StoriesSection>> =
        api.getSections()
            .map { sections -> sections.sortedBy { it.viewed } }
            .applySchedulers(schedulers)

    override fun markViewed(section: StoriesSection): Completable =
        api.markViewed(section.id)
            .applySchedulers(schedulers)
}
