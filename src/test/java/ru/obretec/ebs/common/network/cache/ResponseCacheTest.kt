/*
 * Checks the response cache with a counting request, in-memory storage and a test clock. Each real
 * call returns a higher number, so the loaded value shows whether it came from the cache or from
 * the network. Strategies cover cache use, forced updates and expiry, and owners keep separate
 * entries.
 */
package ru.obretec.ebs.common.network.cache

import com.google.gson.Gson
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.ebs.core.base.data.cache.ResponseCacheStorage
import ru.obretec.ebs.core.base.data.cache.UserResponseCacher

class ResponseCacheTest {

    private var now = 0L
    private var calls = 0
    /**
     * The clock lambda reads now, so tests move time forward by changing that field.
     */
    private val storage = ResponseCacheStorage(StringInMemoryKeyStorage(), Gson(), clock = { now })
    private val cacher = UserResponseCacher(storage)
    /**
     * Each real call increments calls, so a repeated number means the answer came from the cache.
     */
    private val request = Single.fromCallable { ++calls }

    private fun load(useCache: Boolean = true, forceUpdate: Boolean = false) =
        request.toCachedObservable(Gson(), Int::class.java, cacher.toExtendedStrategy(ResponseStrategy(useCache, forceUpdate, "k")))
            .blockingFirst()

    @Test
    fun savedResponseAnswersUntilForcedOrExpired() {
        assertEquals(1, load())
        assertEquals(1, load())
        assertEquals(2, load(forceUpdate = true))
        assertEquals(2, load())
        // Two hours later the saved value has expired, so the next load runs a new call that
        // returns 3.
        now += 2 * 60 * 60 * 1000L
        assertEquals(3, load())
        assertEquals(4, load(useCache = false))
        // With useCache false the call ran and returned 4, but that result did not replace the
        // cached 3.
        assertEquals(3, load())
    }

    @Test
    fun ownersDoNotShareResponsesAndClearDropsOnlyTheirs() {
        cacher.owner = "alice"
        assertEquals(1, load())
        cacher.owner = "bob"
        assertEquals(2, load())
        // Clears only bob's entry, so his next load runs a new call that returns 3.
        cacher.clear()
        assertEquals(3, load())
        cacher.owner = "alice"
        // Alice's 1 is still there after bob's clear.
        assertEquals(1, load())
    }
}
