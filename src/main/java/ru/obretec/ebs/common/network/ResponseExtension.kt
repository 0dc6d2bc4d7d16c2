package ru.obretec.ebs.common.network

import okhttp3.Response

/**
 * Reads a copy of the body, so the response still reaches the caller unread.
 */
fun Response.bodyAsString(): String? = runCatching { peekBody(Long.MAX_VALUE).string() }.getOrNull()
