package ru.obretec.ebs.common.ext.base

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Server dates travel as ISO-8601 strings; what can't be read is null rather than an error.
 */
fun String.toOffsetDateTime(): OffsetDateTime? = try {
    OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
} catch (e: DateTimeParseException) {
    null
}

/**
 * A date with an offset keeps its local part.
 */
fun String?.toLocalDateTime(): LocalDateTime? = this?.let {
    try {
        LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    } catch (e: DateTimeParseException) {
        it.toOffsetDateTime()?.toLocalDateTime()
    }
}

/**
 * The form toOffsetDateTime reads back.
 */
fun OffsetDateTime.toTimestamp(): String = format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

/**
 * Epoch milliseconds of a local time read in the device's zone.
 */
fun LocalDateTime.toMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

fun OffsetDateTime.toEpochMillis(): Long = toInstant().toEpochMilli()

/**
 * The date as the screens show it; [default] stands for no date.
 */
fun OffsetDateTime?.toDateString(default: String = ""): String =
    this?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) ?: default
