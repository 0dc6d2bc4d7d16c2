/*
 * Runs the PIN repository against a JDK HttpServer on a free loopback port, using a real OkHttp
 * client and an in-memory response cache. The server records each request's method, URI, Cookie
 * header and body in calls. It answers with the code held in status and sends no body, so a test
 * changes the answer by setting that field between calls. The tests check that the status is
 * cached until a forced call, which HTTP method and path set, update and confirm each use, and
 * that other codes surface as EbsException carrying the code.
 */
package ru.obretec.mobile.ebs.data.security

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider
import ru.obretec.ebs.core.api.data.provider.IOkHttpClientProvider
import ru.obretec.ebs.core.base.data.cache.ResponseCacheStorage
import ru.obretec.ebs.core.base.data.cache.UserResponseCacher
import ru.obretec.ebs.core.exception.EbsException
import ru.obretec.mobile.ebs.data.security.repository.VerificationCodeRepository

/**
 * The PIN API repository against a small HTTP server on the loopback.
 */
class VerificationCodeRepositoryTest {

    /**
     * One recorded request; cookie is null when the request sent no Cookie header.
     */
    private class Call(val method: String, val uri: String, val cookie: String?, val body: String)

    private val calls = mutableListOf<Call>()
    private var status = 200
    /**
     * Port 0 lets the OS pick a free port, which is read back through server.address.port; a
     * backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            calls += Call(
                exchange.requestMethod,
                exchange.requestURI.toString(),
                exchange.requestHeaders.getFirst("Cookie"),
                exchange.requestBody.readBytes().decodeToString()
            )
            // A length of -1 means the response has no body, so the exchange ends after the
            // headers.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        start()
    }

    private val gson = Gson()
    private val repository = VerificationCodeRepository(
        apiProvider = object : ICoreApiProvider(gson, object : IOkHttpClientProvider {
            override val okHttpClient = OkHttpClient()
        }) {
            // The base URL follows whatever port the server was given.
            override fun getBaseUrl() = "http://127.0.0.1:${server.address.port}/"
        },
        gson = gson,
        responseCacher = UserResponseCacher(ResponseCacheStorage(StringInMemoryKeyStorage(), gson))
    )

    @After
    fun stop() = server.stop(0)

    @Test
    fun statusIsReadFromTheCodeAndCachedUntilForced() {
        // The first call has its fourth argument true, so it goes to the server, and a 200 reads
        // as true.
        assertEquals(true, repository.loadVerificationStatus("u1", "esia", "s1", true, true).blockingFirst())
        status = 204
        // The cached status answers without a request.
        assertEquals(true, repository.loadVerificationStatus("u1", "esia", "s1", false, true).blockingFirst())
        assertEquals(1, calls.size)
        // Forced again, the request is sent and the 204 now reads as false.
        assertEquals(false, repository.loadVerificationStatus("u1", "esia", "s1", true, true).blockingFirst())
        with(calls.last()) {
            assertEquals("GET", method)
            // User and IdP travel in the query string, and the session value goes out as the
            // Cookie header.
            assertEquals("/v1/pin/status?user_id=u1&idp=esia", uri)
            assertEquals("Bearer s1", cookie)
        }
    }

    @Test
    fun setPostsUpdatePatchesAndConfirmDeletes() {
        repository.setVerificationCode("u1", "esia", "s1", "1234").blockingAwait()
        repository.updateVerificationCode("u1", "esia", "s1", "5678").blockingAwait()
        repository.confirmVerificationCode("u1", "esia", "s1").blockingAwait()

        assertEquals(listOf("POST", "PATCH", "DELETE"), calls.map { it.method })
        // The set request carries user, IdP and PIN as JSON, in that field order.
        assertEquals("""{"user_id":"u1","idp":"esia","pin":"1234"}""", calls[0].body)
        assertTrue(calls[1].body.contains("\"pin\":\"5678\""))
        // Confirm sends DELETE to the PIN path with the same query string.
        assertEquals("/v1/pin?user_id=u1&idp=esia", calls[2].uri)
    }

    @Test
    fun otherCodesBecomeErrors() {
        status = 500
        // blockingGet on a Completable returns the error instead of throwing it.
        val error = repository.setVerificationCode("u1", "esia", "s1", "1234").blockingGet()
        assertEquals("500", (error as EbsException).errorCode())
        // Only 200 and 204 are a status; another 2xx is an error too.
        status = 201
        val statusError = repository.loadVerificationStatus("u1", "esia", "s1", true, false)
            .map<Any> { it }.onErrorReturn { it }.blockingFirst()
        assertEquals("201", (statusError as EbsException).errorCode())
    }
}
