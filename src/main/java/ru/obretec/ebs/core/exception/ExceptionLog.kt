package ru.obretec.ebs.core.exception

import java.io.Serializable

/**
 * An error as the error screen shows it on request: its message and stack trace as text.
 * Serializable, as Moxy's view state and saved state may keep it.
 */
data class ExceptionLog(
    val message: String?,
    val stackTrace: String
) : Serializable {
    constructor(throwable: Throwable) : this(throwable.message, throwable.stackTraceToString())
}
