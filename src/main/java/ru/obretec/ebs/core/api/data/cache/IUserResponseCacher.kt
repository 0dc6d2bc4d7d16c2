/*
 * Response cacher with an owner that also maps a ResponseStrategy onto an ExtendedCacheStrategy.
 */
package ru.obretec.ebs.core.api.data.cache

import ru.obretec.ebs.common.network.cache.ExtendedCacheStrategy
import ru.obretec.ebs.common.network.cache.IResponseCacherWithOwner
import ru.obretec.ebs.common.network.cache.ResponseStrategy

interface IUserResponseCacher :
    IResponseCacherWithOwner {
    fun toExtendedStrategy(strategy: ResponseStrategy): ExtendedCacheStrategy
}
