package ru.obretec.ebs.security.crl.entity

/**
 * A certificate revocation list, known by the address it is loaded from.
 */
data class CRL(val url: String)
