package ru.obretec.ebs.common.storage.base

import ru.obretec.ebs.common.storage.api.ICacheStrategy

/**
 * Serves a value for cashingTime milliseconds after it was saved (two hours by default).
 */
class CacheStrategy(private val cashingTime: Long = TWO_HOURS_MILLIS) : ICacheStrategy {

    override fun isValid(savedAtMillis: Long, nowMillis: Long): Boolean =
        nowMillis - savedAtMillis < cashingTime
}

/**
 * Values never expire; they go only when removed.
 */
class InfinityCacheStrategy : ICacheStrategy {

    override fun isValid(savedAtMillis: Long, nowMillis: Long): Boolean = true
}

internal const val TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000L
