/*
 * Wraps a registration failure, exposing it as both cause and exception.
 */
package ru.obretec.ebs.core.api.app.exception

class CompleteRegistrationException(override val exception: Throwable) : Throwable(exception), WrappedException<Throwable>
