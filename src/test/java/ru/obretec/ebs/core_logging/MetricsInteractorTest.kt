/*
 * Tests MetricsInteractor's batching over an in-memory store. Saved events get increasing ids,
 * canSend decides whether a batch may go, and send passes batches of at most 50 events to the
 * store's sendMetrics and then deletes them by id. Events older than three days are purged before
 * counting. Proxy, params and network stubs supply the device and user attributes attached to each
 * batch.
 */
package ru.obretec.ebs.core_logging

import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.models.Metrics
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsRepository
import ru.obretec.ebs.core.params.api.entity.AppVersionLocal
import ru.obretec.ebs.core.params.api.entity.DeviceInfo
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.ebs.core_logging.interactor.metrics.MetricsInteractor

@RunWith(RobolectricTestRunner::class)
// Core-layer test: a plain Application, not the app's.
@Config(application = android.app.Application::class)
class MetricsInteractorTest {

    /** In-memory store keyed by row id, as the Room repository hands events back. */
    private class Store : IMetricsRepository {
        /**
         * Insertion-ordered, so filtered lists come back in id order.
         */
        val events = linkedMapOf<Long, MetricEvent>()
        val sent = mutableListOf<Metrics>()
        private var nextId = 1L

        /**
         * The sequence is set before the event is stored, so it always equals the map key that
         * deleteEvents later removes. Ids restart at 1 in each test.
         */
        override fun saveEvent(event: MetricEvent) = Completable.fromAction {
            event.sequence = nextId
            events[nextId++] = event
        }
        /**
         * fromCallable runs the lambda at subscription, so each call reads the store's current
         * contents.
         */
        override fun getEventsCount() = Single.fromCallable { events.size }
        override fun hasForcedEvents() = Single.fromCallable { events.values.any { it.isForce } }
        override fun getExpiredEvents(timestamp: Long) =
            Single.fromCallable { events.values.filter { it.time < timestamp } }
        override fun getActualEvents(timestamp: Long) =
            Single.fromCallable { events.values.filter { it.time >= timestamp } }
        override fun deleteEvents(ids: List<Long>) = Completable.fromAction { ids.forEach { events.remove(it) } }
        override fun sendMetrics(metrics: Metrics) = Completable.fromAction { sent += metrics }
    }

    /**
     * Every String-returning method answers "id-" plus its own name, for example getUserId gives
     * "id-getUserId". Every other method, getDeviceCertId included, answers null.
     */
    private val appInteractor = Proxy.newProxyInstance(
        IAppInteractor::class.java.classLoader, arrayOf(IAppInteractor::class.java)
    ) { _, method, _ ->
        // No certificate before registration: a null id.
        if (method.returnType == String::class.java && method.name != "getDeviceCertId") "id-${method.name}" else null
    } as IAppInteractor

    private val params = object : IParamsInteractor {
        override fun getMetaData(infoSystem: String) = Single.just(MetaData(deviceId = "device-1"))
        // This Single never emits a value.
        override fun getAppVersionLocal(): Single<AppVersionLocal> = Single.never()
        override fun getDeviceInfo() = DeviceInfo("15", "ru")
    }

    private val network = object : INetworkManager {
        override fun isConnected() = true
        override fun getNetworkType() = "wifi"
    }

    private val store = Store()
    private val interactor = MetricsInteractor(store, appInteractor, params, network)

    /**
     * Time defaults to now, so added events are never expired unless a test passes an older time.
     */
    private fun add(count: Int, force: Boolean = false, time: Long = System.currentTimeMillis()) =
        repeat(count) { store.saveEvent(MetricEvent(null, emptyList(), null, time, force)).blockingAwait() }

    @Test
    fun canSendNeedsAFullBatchUnlessForcedOrUrgent() {
        // With 49 events an unforced send is refused but a forced one is allowed. The 50th event
        // lifts the unforced refusal, so a full batch here means 50.
        add(49)
        assertFalse(interactor.canSend(false).blockingGet())
        assertTrue(interactor.canSend(true).blockingGet())
        add(1)
        assertTrue(interactor.canSend(false).blockingGet())
    }

    @Test
    fun urgentEventAllowsSendingASingleEvent() {
        // One event flagged force is enough for an unforced canSend, through hasForcedEvents.
        add(1, force = true)
        assertTrue(interactor.canSend(false).blockingGet())
    }

    @Test
    fun eventsOlderThanThreeDaysAreDroppedBeforeCounting() {
        // Four days old is past the three-day limit, so all 60 events are deleted first. Even a
        // forced canSend then finds nothing to send.
        add(60, time = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000)
        assertFalse(interactor.canSend(true).blockingGet())
        assertTrue(store.events.isEmpty())
    }

    @Test
    fun sendHoldsBackAPartialBatchAndDeletesWhatWasSent() {
        // 120 = 2 × 50 + 20: an unforced send sends two full batches and keeps 20. The forced send
        // that follows sends those 20 as one batch.
        add(120)
        interactor.send(false).blockingAwait()
        assertEquals(listOf(50, 50), store.sent.map { it.scopes.single().events.size })
        assertEquals(20, store.events.size)

        interactor.send(true).blockingAwait()
        assertEquals(20, store.sent.last().scopes.single().events.size)
        assertTrue(store.events.isEmpty())

        // With nothing stored a send completes and sends nothing.
        interactor.send(false).blockingAwait()
        // Two full batches plus one forced batch makes 3. The empty send added none.
        assertEquals(3, store.sent.size)
    }

    @Test
    fun batchCarriesDeviceAndUserContext() {
        add(50)
        interactor.send(false).blockingAwait()
        // associate keeps the last value for a repeated key. Any attribute that is not a string
        // fails the cast.
        val attributes = store.sent.single().scopes.single().attributes.associate {
            it.key to (it.value as ru.obretec.ebs.core.logging.api.models.KVData.Value.StringValue).value
        }
        assertEquals("wifi", attributes["network"])
        assertEquals("device-1", attributes["device_id"])
        assertEquals("id-getUserId", attributes["user_id"])
        // The proxy's null certificate id must reach the batch as an empty string.
        assertEquals("", attributes["device_cert_id"])
    }
}
