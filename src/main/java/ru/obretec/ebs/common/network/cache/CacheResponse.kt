/*
 * A response body paired with a flag saying whether it came from cache.
 */
package ru.obretec.ebs.common.network.cache

data class CacheResponse(
    val fromCache: Boolean,
    val body: String
)
