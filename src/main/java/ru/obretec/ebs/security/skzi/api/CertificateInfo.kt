package ru.obretec.ebs.security.skzi.api

/**
 * A certificate as the user is shown it: whom it was issued to, by whom, and its serial number.
 */
data class CertificateInfo(
    val subject: String,
    val issuer: String,
    val serialNumber: String
)
