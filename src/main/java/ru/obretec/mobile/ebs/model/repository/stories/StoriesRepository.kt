package ru.obretec.mobile.ebs.model.repository.stories

import io.reactivex.Completable
import ru.obretec.ebs.common.storage.api.IKeyStorage

/**
 * Keeps the stories in the app's key storage under one key.
 */
class StoriesRepository(private val keyStorage: IKeyStorage) : IStoriesRepository {

    override fun clear(): Completable = Completable.fromAction { keyStorage.remove(KEY_STORIES).apply() }

    companion object {
        const val KEY_STORIES = "stories_cache"
    }
}
