/*
 * Caches response bodies per owner. put reads the owner's whole map, adds the body stamped with
 * the clock's time and writes the map back as JSON. get returns a body only while the cache
 * strategy judges that time valid, and clear drops the owner's map. The three calls are
 * synchronized, so one put's read-modify-write on an instance is not interleaved with another
 * call.
 */
package ru.obretec.ebs.core.base.data.cache

import com.google.gson.Gson
import ru.obretec.ebs.common.network.cache.CacheResponse
import ru.obretec.ebs.common.network.cache.ICacheStorageWithOwner
import ru.obretec.ebs.common.storage.api.ICacheStrategy
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.common.storage.base.CacheStrategy

/**
 * Keeps each owner's responses as one JSON map in the key storage, stamped with the time
 * they were saved.
 */
class ResponseCacheStorage(
    private val keyStorage: IKeyStorage,
    private val gson: Gson,
    private val cacheStrategy: ICacheStrategy = CacheStrategy(),
    private val clock: () -> Long = System::currentTimeMillis
) : ICacheStorageWithOwner {

    /**
     * savedAt is the clock's reading at put time; get measures the entry's validity from it.
     */
    private class Saved(val body: String, val savedAt: Long)

    private class Owned(val responses: MutableMap<String, Saved> = mutableMapOf())

    @Synchronized
    override fun get(owner: String, key: String): CacheResponse? {
        val saved = load(owner).responses[key] ?: return null
        /**
         * An expired entry stays stored and reads as a miss until a later put overwrites it or
         * clear removes it.
         */
        return if (cacheStrategy.isValid(saved.savedAt, clock())) CacheResponse(true, saved.body) else null
    }

    @Synchronized
    override fun put(owner: String, key: String, body: String) {
        val owned = load(owner)
        owned.responses[key] = Saved(body, clock())
        keyStorage.putString(storageKey(owner), gson.toJson(owned)).apply()
    }

    @Synchronized
    override fun clear(owner: String) = keyStorage.remove(storageKey(owner)).apply()

    /**
     * A missing or unreadable entry starts an empty map.
     */
    private fun load(owner: String): Owned =
        keyStorage.getString(storageKey(owner)).takeIf { it.isNotEmpty() }
            ?.let { runCatching { gson.fromJson(it, Owned::class.java) }.getOrNull() }
            ?: Owned()

    private fun storageKey(owner: String) = "$owner|ResponseCache.object"
}
