/*
 * Turns a recorded NetworkRequest into a NetworkLogItem for display. The date is formatted as
 * text, and the URL is split into its full string, its host and its encoded path. Request and
 * response lengths of null or -1 become 0. Content-Type and Content-Length are dropped from both
 * header maps. A body is kept only when its length is known. The private helpers here serve only
 * toNetworkLogItem.
 */
@file:JvmName("NetworkLogItemKt")

package ru.obretec.mobile.ebs.model.entity.dev

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Headers
import ru.obretec.ebs.common.network.model.NetworkRequest

/**
 * Null and -1 both become 0, so a contentLength of -1 shows as 0 and 512 stays 512.
 */
private fun longOrZero(value: Long?): Long = if (value == null || value == -1L) 0L else value

// A content length of -1 means the body is unknown, so it is not shown
private fun nullIfUnset(value: Long?, str: String?): String? =
    if (value == null || value == -1L) null else str

/**
 * A new formatter is built on every call, so no SimpleDateFormat instance is shared between calls.
 * Output looks like "05.03.2024 14:07:09", with a 24-hour clock.
 */
private fun formatLogDate(date: Date): String =
    SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(date)

/**
 * Content type and content length already have their own fields, so they are left out here. When a
 * name occurs more than once, Headers.get keeps only its last value.
 */
private fun Headers.toMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    val keysToRemove = listOf("Content-Type", "Content-Length")
    names().filterNot { it in keysToRemove }.forEach { name -> map[name] = get(name).orEmpty() }
    return map
}

/**
 * The body check uses the length and not the body. A request with contentLength -1 gets a null
 * body even if body text exists.
 */
fun NetworkRequest.toNetworkLogItem(): NetworkLogItem {
    return NetworkLogItem(
        id,
        formatLogDate(date),
        url.toString(),
        url.host,
        method,
        url.encodedPath,
        protocol?.toString(),
        longOrZero(contentLength),
        contentType?.toString(),
        headers?.toMap() ?: mapOf(),
        nullIfUnset(contentLength, body),
        error,
        responseCode,
        responseMessage,
        longOrZero(responseContentLength),
        nullIfUnset(responseContentLength, responseBody),
        responseHeaders?.toMap() ?: mapOf(),
        duration,
    )
}
