/*
 * Tests two OkHttp interceptors with a fake chain that answers any request with a fixed status,
 * content type and body. The logout interceptor must call its listener only for a 403 JSON
 * response carrying MOB-000133 or for a 400 HTML response, and the body must stay readable
 * afterwards. The network interceptor, given a manager that reports no connection, must throw
 * before the chain proceeds.
 */
package ru.obretec.ebs.core.base.data.network

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.ebs.common.network.InternetConnectionException
import ru.obretec.ebs.common.network.NetworkInterceptor

class InterceptorsTest {

    /** Answers every request with the given status, content type and body. */
    private class Chain(
        private val code: Int,
        private val contentType: String,
        private val body: String
    ) : Interceptor.Chain {
        /**
         * Set once the request reaches proceed, so a test can tell whether the interceptor went on
         * to the network.
         */
        var proceeded = false
        private val request = Request.Builder().url("http://localhost/v1/pin").build()

        override fun request() = request
        /**
         * Builds its response around whatever request it receives, using the status, content type
         * and body given to the constructor.
         */
        override fun proceed(request: Request): Response {
            proceeded = true
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(code).message("status").header("Content-Type", contentType)
                .body(body.toResponseBody(contentType.toMediaType())).build()
        }
        override fun connection(): Connection? = null
        /**
         * call throws, so any interceptor that used it would fail the test.
         */
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    private fun logsOut(code: Int, contentType: String, body: String): Boolean {
        var loggedOut = false
        // The listener only flips a flag, which logsOut returns after checking the body.
        val interceptor = LogoutInterceptor().apply { setOnLogoutListener { loggedOut = true } }
        val response = interceptor.intercept(Chain(code, contentType, body))
        // The body is only peeked, so the caller still reads it whole.
        assertEquals(body, response.body!!.string())
        return loggedOut
    }

    @Test
    fun expiredSessionLogsOut() {
        assertTrue(logsOut(403, "application/json", """{"code":"MOB-000133"}"""))
    }

    @Test
    fun htmlBadRequestLogsOut() {
        assertTrue(logsOut(400, "text/html", "<html>gateway</html>"))
    }

    @Test
    fun otherErrorsDoNotLogOut() {
        // Neither half of the rule is enough alone: a 403 with another code, a 403 in HTML and a
        // 400 in JSON with the logout code all keep the session.
        assertFalse(logsOut(403, "application/json", """{"code":"MOB-000200"}"""))
        assertFalse(logsOut(403, "text/html", "<html>forbidden</html>"))
        assertFalse(logsOut(400, "application/json", """{"code":"MOB-000133"}"""))
    }

    @Test
    fun offlineRequestFailsBeforeReachingTheNetwork() {
        val chain = Chain(200, "application/json", "{}")
        val offline = object : INetworkManager {
            override fun isConnected() = false
            override fun getNetworkType() = "none"
        }
        // runCatching captures the exception, so its type can be checked along with the proceeded
        // flag.
        val result = runCatching { NetworkInterceptor(offline).intercept(chain) }
        assertTrue(result.exceptionOrNull() is InternetConnectionException)
        assertFalse(chain.proceeded)
    }
}
