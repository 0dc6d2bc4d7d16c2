/*
 * Tests the storage cache rules using a clock field. The default strategy keeps an entry for less
 * than two hours and the infinite strategy never expires. SimpleCache entries expire after their
 * own duration or the default one, and a cache built with default parameters holds 64 entries and
 * evicts the least recently used.
 */
package ru.obretec.ebs.common.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.obretec.ebs.common.storage.base.CacheParam
import ru.obretec.ebs.common.storage.base.CacheStrategy
import ru.obretec.ebs.common.storage.base.InfinityCacheStrategy
import ru.obretec.ebs.common.storage.base.SimpleCache

class CacheTest {

    private val hours2 = 2 * 60 * 60 * 1000L
    private var now = 1_000L

    @Test
    fun strategiesExpireAfterTwoHoursOrNever() {
        // An entry is valid only while the elapsed time is below the duration: 2h minus 1 ms
        // passes, exactly 2h fails, and the same holds for 10 against a duration of 10.
        assertTrue(CacheStrategy().isValid(0, hours2 - 1))
        assertFalse(CacheStrategy().isValid(0, hours2))
        assertFalse(CacheStrategy(cashingTime = 10).isValid(0, 10))
        assertTrue(InfinityCacheStrategy().isValid(0, Long.MAX_VALUE))
    }

    @Test
    fun simpleCacheEntriesExpireByDefaultOrOwnDuration() {
        val cache = SimpleCache(CacheParam(durationByDefaultMillis = hours2, maxSizeStorage = 64)) { now }
        cache.put("a", "value")
        cache.put("short", 1, durationMillis = 10)
        // After exactly 10 ms the short entry has expired, while the default entry lasts two
        // hours.
        now += 10
        assertNull(cache.get<Int>("short"))
        assertEquals("value", cache.get<String>("a"))
        now += hours2
        assertNull(cache.get<String>("a"))
    }

    @Test
    fun simpleCacheKeepsAtMost64EntriesDroppingTheLeastRecentlyUsed() {
        val cache = SimpleCache { now }
        repeat(64) { cache.put("k$it", it) }
        // Reading k0 makes it the most recently used entry, so adding the 65th entry evicts k1
        // instead.
        assertEquals(0, cache.get<Int>("k0"))
        cache.put("k64", 64)
        assertNull(cache.get<Int>("k1"))
        assertEquals(0, cache.get<Int>("k0"))
        assertEquals(64, cache.get<Int>("k64"))
        // clear removes everything, including the newest entry.
        cache.clear()
        assertNull(cache.get<Int>("k64"))
    }
}
