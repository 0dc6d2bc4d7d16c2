package ru.obretec.ebs.verification.api.entity

/**
 * The part of an input the verification server is asked with.
 */
data class VerificationRequest(
    val sessionId: String,
    val mode: VerificationMode
)
