package ru.obretec.ebs.common.storage.api

/**
 * In-memory cache of values by key; an expired or evicted entry reads as null.
 */
interface ICache {

    fun put(key: String, value: Any, durationMillis: Long? = null)

    fun <T> get(key: String): T?

    fun remove(key: String)

    fun clear()
}
