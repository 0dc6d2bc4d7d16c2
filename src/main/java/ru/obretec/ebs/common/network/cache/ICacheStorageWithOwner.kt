package ru.obretec.ebs.common.network.cache

/**
 * Saved responses grouped by owner (the user they belong to), so one owner never reads
 * another's.
 */
interface ICacheStorageWithOwner {

    /**
     * Null when nothing is saved or the saved body has expired.
     */
    fun get(owner: String, key: String): CacheResponse?

    fun put(owner: String, key: String, body: String)

    fun clear(owner: String)
}

/**
 * A cacher whose responses belong to the current owner.
 */
interface IResponseCacherWithOwner {

    var owner: String

    /**
     * Drops every response of the current owner.
     */
    fun clear()
}
