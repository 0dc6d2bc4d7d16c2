package ru.obretec.mobile.ebs.ext

import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.ext.hasBiometrics
import ru.obretec.ebs.core.exception.ExceptionLog

/**
 * A user counts as registered once any of their biometries was registered.
 */
fun RegistrationStatus.isRegistered(): Boolean = hasBiometrics()

/**
 * The error as the error screen shows it on request.
 */
fun Throwable.toExceptionLog(): ExceptionLog = ExceptionLog(this)
