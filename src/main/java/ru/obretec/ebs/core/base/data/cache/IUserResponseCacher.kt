/*
 * Adds one method that builds an ExtendedCacheStrategy. Owner, maxAge and isStale have defaults,
 * so callers may pass only cacheability, user specificity and key.
 */
package ru.obretec.ebs.core.base.data.cache

import ru.obretec.ebs.common.network.cache.ExtendedCacheStrategy
import ru.obretec.ebs.common.network.cache.IResponseCacherWithOwner

interface IUserResponseCacher : IResponseCacherWithOwner {

    fun responseStrategy(
        isCacheable: Boolean,
        isUserSpecific: Boolean,
        key: String,
        owner: String = "",
        maxAge: Int? = null,
        isStale: Boolean = false
    ): ExtendedCacheStrategy
}
