/*
 * Signals a failed parse of a server certificate and keeps any underlying cause.
 */
package ru.obretec.ebs.security.gost_cert.exceptions

class ParseCertificateException(cause: Throwable? = null): Exception("Failed to parse server gost certificate", cause)
