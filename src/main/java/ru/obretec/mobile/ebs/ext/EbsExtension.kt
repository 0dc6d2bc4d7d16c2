package ru.obretec.mobile.ebs.ext

import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.ext.hasBiometrics

/**
 * A user counts as registered once any of their biometries was registered.
 */
fun RegistrationStatus.isRegistered(): Boolean = hasBiometrics()

/**
 * The failure as the error screen shows it on request.
 */
fun Throwable.toExceptionLog(): ru.obretec.ebs.core.exception.ExceptionLog =
    ru.obretec.ebs.core.exception.ExceptionLog(this)
