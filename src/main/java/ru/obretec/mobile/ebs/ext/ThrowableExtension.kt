package ru.obretec.mobile.ebs.ext

import ru.obretec.ebs.core.exception.ExceptionLog

/**
 * The error as the error screen shows it on request.
 */
fun Throwable.toExceptionLog(): ExceptionLog = ExceptionLog(this)
