/*
 * Holds one logged HTTP exchange, meaning the request plus either its response or its exception,
 * as a Parcelable record. formatForDisplay renders it as multi-line text under localized titles,
 * with the request block first.
 */
package ru.obretec.mobile.ebs.model.entity.dev

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.obretec.mobile.ebs.gosuslugi.android.R

@Parcelize
data class NetworkLogItem(
    val id: Int,
    val date: String,
    val url: String,
    val host: String,
    val method: String,
    val path: String,
    val protocol: String?,
    val contentLength: Long,
    val contentType: String?,
    val headers: Map<String, String>,
    val body: String?,
    val exception: Exception?,
    val responseCode: Int?,
    val responseMessage: String?,
    val responseContentLength: Long,
    val responseBody: String?,
    val responseHeaders: Map<String, String>,
    val duration: Long?,
) : Parcelable {
    /**
     * When protocol, contentType or body is null, plain concatenation prints the word null, and
     * the header maps print through their toString.
     */
    fun formatForDisplay(context: Context): String = buildString {
        append(context.getString(R.string.dev_network_log_request_title) + "\n")
        append(date + "\n")
        append(method + " " + url + "\n")
        append(context.getString(R.string.dev_network_log_details_protocol_title) + " " + protocol + "\n")
        append(context.getString(R.string.dev_network_log_details_content_length_title) + " ")
        append(context.getString(R.string.dev_network_log_details_content_length, contentLength) + "\n")
        append(context.getString(R.string.dev_network_log_details_content_type_title) + " " + contentType + "\n")
        append(context.getString(R.string.dev_network_log_details_headers_title) + "\n" + headers + "\n")
        append(context.getString(R.string.dev_network_log_details_body_title) + "\n" + body + "\n")
        append(context.getString(R.string.dev_network_log_response_title) + "\n")
        // The exception alone picks the response block: without one, code, duration, length,
        // headers and body follow, and with one, only its toString.
        if (exception == null) {
            // Only responseMessage falls back to an empty string, while a null responseCode or
            // duration goes to the format unchanged.
            append(context.getString(R.string.dev_network_log_response_code, responseCode, responseMessage.orEmpty()) + "\n")
            append(context.getString(R.string.dev_network_log_details_duration, duration) + "\n")
            append(context.getString(R.string.dev_network_log_details_content_length, responseContentLength) + "\n")
            append(context.getString(R.string.dev_network_log_details_headers_title) + "\n" + responseHeaders + "\n")
            append(context.getString(R.string.dev_network_log_details_body_title) + "\n" + responseBody)
        } else {
            append(exception.toString())
        }
    }
}
