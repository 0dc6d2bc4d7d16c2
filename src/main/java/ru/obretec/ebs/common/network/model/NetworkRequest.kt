package ru.obretec.ebs.common.network.model

import java.util.Date
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Protocol

/**
 * One HTTP call as recorded for the dev menu's network log: the request, then its response or
 * the error that ended it.
 */
data class NetworkRequest(
    val id: Int,
    val date: Date,
    val url: HttpUrl,
    val method: String,
    val protocol: Protocol? = null,
    val contentLength: Long? = null,
    val contentType: MediaType? = null,
    val headers: Headers? = null,
    val body: String? = null,
    val error: Exception? = null,
    val responseCode: Int? = null,
    val responseMessage: String? = null,
    val responseContentLength: Long? = null,
    val responseBody: String? = null,
    val responseHeaders: Headers? = null,
    val duration: Long? = null,
)
