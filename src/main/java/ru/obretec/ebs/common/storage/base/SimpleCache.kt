/*
 * Entries carry their own expiry time from an injectable clock, and every member locks on the
 * instance.
 */
package ru.obretec.ebs.common.storage.base

import ru.obretec.ebs.common.storage.api.ICache

/**
 * LRU cache: past maxSizeStorage entries the least recently used one goes first.
 */
class SimpleCache(
    private val param: CacheParam = CacheParam(),
    private val clock: () -> Long = System::currentTimeMillis
) : ICache {

    private class Entry(val value: Any, val expiresAt: Long)

    /**
     * With access order, get moves an entry to the end. Once size passes maxSizeStorage, put drops
     * the head; for example, the 65th distinct key evicts the least recently used.
     */
    private val entries = object : LinkedHashMap<String, Entry>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Entry>?): Boolean =
            size > param.maxSizeStorage
    }

    @Synchronized
    override fun put(key: String, value: Any, durationMillis: Long?) {
        // Expiry is fixed at put; for example, a put at clock 1000 for 500 ms expires at 1500, and
        // a get at exactly 1500 returns null.
        entries[key] = Entry(value, clock() + (durationMillis ?: param.durationByDefaultMillis))
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): T? {
        val entry = entries[key] ?: return null
        if (clock() >= entry.expiresAt) {
            entries.remove(key)
            return null
        }
        return entry.value as T
    }

    @Synchronized
    override fun remove(key: String) {
        entries.remove(key)
    }

    @Synchronized
    override fun clear() = entries.clear()
}
