/*
 * Signals blocked user certificates and carries no message or cause.
 */
package ru.obretec.ebs.core.api.app.exception

class BlockedUserCertificatesException : AppException()
