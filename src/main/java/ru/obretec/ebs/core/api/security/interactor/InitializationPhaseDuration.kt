/*
 * Holds one initialization phase's start and optional end, and renders the elapsed milliseconds
 * with both clock times; endTimestamp is mutable so the end can be set later.
 */
package ru.obretec.ebs.core.api.security.interactor

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Date
import java.util.Locale

import ru.obretec.ebs.common.ext.base.toMillis

data class InitializationPhaseDuration(
    val startTimestamp: LocalDateTime,
    var endTimestamp: LocalDateTime? = null
) {
    private fun formatTime(time: LocalDateTime): String =
        SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
            .format(Date(time.toMillis()))

    override fun toString(): String {
        // With no end set, this shows 0ms and the end time prints as null.
        val duration = endTimestamp?.let { it.toMillis() - startTimestamp.toMillis() } ?: 0
        return "${duration}ms (${formatTime(startTimestamp)} - ${endTimestamp?.let { formatTime(it) }})"
    }
}
