/*
 * Error that handleVpnError emits in place of an HTTP 503 failure.
 */
package ru.obretec.ebs.core.api.expanse.exception

import ru.obretec.ebs.core.api.app.exception.AppException

class RequestBlockedByVPNException : AppException()
