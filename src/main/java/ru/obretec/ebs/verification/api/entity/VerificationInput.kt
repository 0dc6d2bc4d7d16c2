package ru.obretec.ebs.verification.api.entity

/**
 * What a caller asks to verify. inputError is set by whoever builds the input when it could
 * not be configured; the flow then reports it instead of starting.
 */
data class VerificationInput(
    val mode: VerificationMode,
    val sessionId: String = "",
    val code: String? = null,
    val inputError: Throwable? = null
)
