package ru.obretec.ebs.common.network

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import ru.obretec.ebs.common.network.model.NetworkRequest
import ru.obretec.ebs.common.network.model.NetworkRequests

/**
 * Records each call with its response, or the error that ended it, for the dev menu's network log,
 * while [isRecording] (the flavors that have the dev menu).
 */
class NetworkLogInterceptor(
    private val requests: NetworkRequests,
    private val isRecording: () -> Boolean
) : Interceptor {

    // Ids keep counting after the log is cleared, so the details screen never finds an old one.
    private val ids = AtomicInteger()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!isRecording()) return chain.proceed(request)
        val body = request.body
        val sent = NetworkRequest(
            ids.incrementAndGet(), Date(), request.url, request.method,
            contentLength = body?.contentLength(), contentType = body?.contentType(), headers = request.headers,
            body = body?.let { Buffer().also(it::writeTo).readUtf8() }
        )
        val start = System.currentTimeMillis()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            requests.add(sent.copy(error = e))
            throw e
        }
        requests.add(sent.copy(
            protocol = response.protocol, responseCode = response.code, responseMessage = response.message,
            responseContentLength = response.body?.contentLength(), responseBody = response.bodyAsString(),
            responseHeaders = response.headers, duration = System.currentTimeMillis() - start
        ))
        return response
    }
}
