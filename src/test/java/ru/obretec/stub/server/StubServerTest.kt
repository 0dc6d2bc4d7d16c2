/*
 * Plain JUnit tests that drive the app's own repositories over OkHttp to a StubServer on a free
 * port. They use VerificationCodeRepository for PINs, MetricsRepository for metrics and
 * DevConsentRepository for consents. call() sends raw requests to check status codes, and the
 * server's state is read back through its pins, metrics and consents. The URL property is set when
 * the test object is built and restored in @After. Trampoline schedulers keep every Rx step on the
 * calling thread, so blocking calls return the server's answer directly.
 */
package ru.obretec.stub.server

import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider
import ru.obretec.ebs.core.api.data.provider.IOkHttpClientProvider
import ru.obretec.ebs.core.base.data.cache.ResponseCacheStorage
import ru.obretec.ebs.core.base.data.cache.UserResponseCacher
import ru.obretec.ebs.core.exception.EbsException
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao
import ru.obretec.ebs.core.logging.api.models.KVData
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.models.Metrics
import ru.obretec.ebs.core_logging.database.dataSource.MetricsApiSource
import ru.obretec.ebs.core_logging.repository.metrics.MetricsRepository
import ru.obretec.mobile.ebs.data.security.repository.VerificationCodeRepository
import ru.obretec.mobile.ebs.model.api.IConsentApi
import ru.obretec.mobile.ebs.model.entity.app.flavor.ProdFlavor
import ru.obretec.mobile.ebs.model.repository.dev.DevConsentRepository

/**
 * The app's own repositories against the server stand-in on a free port, reached through the
 * app's ebs.server.url setting.
 */
class StubServerTest {

    private val server = StubServer.start(0)
    private val previousUrl: String? = System.setProperty(StubServer.URL_PROPERTY, server.url())

    /**
     * The hierarchy adapter makes every KVData.Value subtype serialize through one adapter. The
     * same Gson builds both the requests and the expected JSON compared in the metrics test.
     */
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(KVData.Value::class.java, KVData.Value.typeAdapter())
        .create()
    private val http = OkHttpClient()
    private val apiProvider = object : ICoreApiProvider(gson, object : IOkHttpClientProvider {
        override val okHttpClient = http
    }) {
        // The flavor reads ebs.server.url, as the app's providers do.
        override fun getBaseUrl() = ProdFlavor().appApiUrl
    }
    /**
     * The PIN repository gets an in-memory response cache, so nothing outlives a test.
     */
    private val pins = VerificationCodeRepository(
        apiProvider, gson, UserResponseCacher(ResponseCacheStorage(StringInMemoryKeyStorage(), gson))
    )

    /**
     * trampoline() runs each task on the current thread, so blockingAwait and blockingGet need no
     * other threads.
     */
    private val schedulers = object : ISchedulersProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun background() = Schedulers.trampoline()
    }

    @After
    fun stop() {
        server.close()
        if (previousUrl == null) System.clearProperty(StubServer.URL_PROPERTY) else System.setProperty(StubServer.URL_PROPERTY, previousUrl)
    }

    /**
     * Reads the PIN status for session "s1" and takes the first value the stream emits.
     */
    private fun enabled(user: String, idp: String = "esia") =
        pins.loadVerificationStatus(user, idp, "s1", true, false).blockingFirst()

    /**
     * Throws ClassCastException, failing the test, when the error is not an EbsException.
     */
    private fun errorCode(error: Throwable?) = (error as EbsException).errorCode()

    /**
     * Sends a raw request and returns only its status code; use closes the response. The cookie is
     * sent unless turned off. The gzip flag only sets the header, so callers compress the body
     * themselves.
     */
    private fun call(method: String, path: String, body: ByteArray? = null, gzip: Boolean = false, cookie: Boolean = true): Int {
        val request = Request.Builder().url(server.url() + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .apply { if (cookie) header("Cookie", "Bearer s1") }
            .apply { if (gzip) header("Content-Encoding", "gzip") }
            .build()
        return http.newCall(request).execute().use { it.code }
    }

    @Test
    fun pinIsSetCheckedChangedAndDeleted() {
        // No PIN yet, so the status reads disabled.
        assertFalse(enabled("u1"))
        pins.setVerificationCode("u1", "esia", "s1", "1234").blockingAwait()
        assertTrue(enabled("u1"))
        assertEquals("1234", server.pins.pin("u1", "esia"))
        // Each user and IdP has a PIN of its own.
        assertFalse(enabled("u1", "yandex"))
        assertFalse(enabled("u2"))

        pins.updateVerificationCode("u1", "esia", "s1", "5678").blockingAwait()
        assertEquals("5678", server.pins.pin("u1", "esia"))
        // After confirmVerificationCode the status reads disabled again, which the test name calls
        // a deletion.
        pins.confirmVerificationCode("u1", "esia", "s1").blockingAwait()
        assertFalse(enabled("u1"))
    }

    @Test
    fun pinErrorsComeFromTheState() {
        // No PIN set for this user: nothing to change or delete.
        assertEquals("404", errorCode(pins.updateVerificationCode("nobody", "esia", "s1", "1111").blockingGet()))
        assertEquals("404", errorCode(pins.confirmVerificationCode("nobody", "esia", "s1").blockingGet()))
        pins.setVerificationCode("u1", "esia", "s1", "1234").blockingAwait()
        // A second set for the same user and IdP is refused with 409. The non-digit update is
        // refused with 400, and the assert below shows that neither changed the stored PIN.
        assertEquals("409", errorCode(pins.setVerificationCode("u1", "esia", "s1", "9999").blockingGet()))
        assertEquals("400", errorCode(pins.updateVerificationCode("u1", "esia", "s1", "12ab").blockingGet()))
        assertEquals("1234", server.pins.pin("u1", "esia"))

        // Raw requests: a body that is not JSON, a parsable body the server still refuses, a
        // status query without idp, a request without the cookie, and an unknown path.
        assertEquals(400, call("POST", "api/v1/pin", "not json".toByteArray()))
        assertEquals(400, call("POST", "api/v1/pin", """{"user_id":"u3","pin":"1"}""".toByteArray()))
        assertEquals(400, call("GET", "api/v1/pin/status?user_id=u1"))
        assertEquals(401, call("GET", "api/v1/pin/status?user_id=u1&idp=esia", cookie = false))
        assertEquals(404, call("GET", "api/v1/unknown"))
    }

    @Test
    fun metricsAreReceivedAndReadBack() {
        // Any call on this DAO fails the test, proving that sending the given metrics reads
        // nothing from storage.
        val dao = Proxy.newProxyInstance(MetricsDao::class.java.classLoader, arrayOf(MetricsDao::class.java)) { _, _, _ ->
            throw AssertionError("sending reads no stored event")
        } as MetricsDao
        val repository = MetricsRepository(dao, MetricsApiSource(apiProvider, apiProvider), gson, schedulers, false)
        val event = MetricEvent(
            MetricEvent.SeverityNumber.SEVERITY_NUMBER_INFO, listOf(KVData("screen", KVData.Value.StringValue("main"))), null, 42L, false
        )
        val metrics = Metrics(
            listOf(KVData("device", KVData.Value.StringValue("d1"))),
            listOf(Metrics.Scope("app", "1", emptyList(), listOf(event, event.copy(time = 43L))))
        )
        repository.sendMetrics(metrics).blockingAwait()

        // The server keeps each batch as received, so it must equal Gson's tree of the metrics.
        // Its events are flattened across scopes, here giving timestamps 42 and 43.
        assertEquals(gson.toJsonTree(metrics), server.metrics.batches().single())
        assertEquals(listOf(42L, 43L), server.metrics.events().map { it["timestamp"].asLong })
    }

    @Test
    fun malformedMetricsAreRefusedAndNotKept() {
        // use closes the GZIPOutputStream before toByteArray, so the gzip trailer is in the bytes.
        fun gzip(text: String) = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(text.toByteArray()) } }.toByteArray()

        // Refusals: a body not compressed despite the header, one without scopes, and one whose
        // scopes hold a number. Only the valid batch is answered 200 and kept.
        assertEquals(400, call("POST", "api/v1/metrics", "{}".toByteArray(), gzip = true))
        assertEquals(400, call("POST", "api/v1/metrics", gzip("""{"resources":[]}"""), gzip = true))
        assertEquals(400, call("POST", "api/v1/metrics", gzip("""{"resources":[],"scopes":[1]}"""), gzip = true))
        assertEquals(200, call("POST", "api/v1/metrics", gzip("""{"resources":[],"scopes":[]}"""), gzip = true))
        assertEquals(1, server.metrics.batches().size)
    }

    @Test
    fun consentIsWithdrawnForItsUserAndInstance() {
        // Answers only the user and instance id; any other call on the app state fails the test.
        val appState = Proxy.newProxyInstance(IAppStateRepository::class.java.classLoader, arrayOf(IAppStateRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getUserId" -> "u1"
                "getInstanceId" -> "i1"
                else -> throw AssertionError(method.name)
            }
        } as IAppStateRepository
        val consents = DevConsentRepository(apiProvider.getApiSingle(IConsentApi::class.java).blockingGet(), appState, schedulers)
        // One user has the consent on two instances, so the reset must withdraw it only for
        // instance i1.
        server.consents.give(ConsentService.PERSONAL_DATA, "u1", "i1")
        server.consents.give(ConsentService.PERSONAL_DATA, "u1", "i2")

        consents.resetPersonalAgreement().blockingAwait()
        assertFalse(server.consents.isGiven(ConsentService.PERSONAL_DATA, "u1", "i1"))
        assertTrue(server.consents.isGiven(ConsentService.PERSONAL_DATA, "u1", "i2"))
        // None stood: still done, as the dev menu expects.
        consents.resetSelfRegAgreement().blockingAwait()
        // Withdrawing a consent that was never given still answers 204, while a request without
        // instance_id gets 400.
        assertEquals(204, call("DELETE", "api/v1/consent/self-reg?user_id=u1&instance_id=i1"))
        assertEquals(400, call("DELETE", "api/v1/consent/self-reg?user_id=u1"))
    }
}
