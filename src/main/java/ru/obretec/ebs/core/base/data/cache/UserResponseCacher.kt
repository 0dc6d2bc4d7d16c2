package ru.obretec.ebs.core.base.data.cache

import ru.obretec.ebs.common.network.cache.ExtendedCacheStrategy
import ru.obretec.ebs.common.network.cache.ICacheStorageWithOwner
import ru.obretec.ebs.common.network.cache.ResponseStrategy
import ru.obretec.ebs.core.api.data.cache.IUserResponseCacher

/**
 * Caches responses under the current user as owner; until one is set they share the empty
 * owner.
 */
class UserResponseCacher(private val storage: ICacheStorageWithOwner) : IUserResponseCacher {

    override var owner: String = ""

    override fun clear() = storage.clear(owner)

    override fun toExtendedStrategy(strategy: ResponseStrategy): ExtendedCacheStrategy =
        ExtendedCacheStrategy(strategy, storage, owner)
}
