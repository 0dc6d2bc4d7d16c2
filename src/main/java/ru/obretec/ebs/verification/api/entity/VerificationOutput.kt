/*
 * The verification result returned to a caller; either token may be null.
 */
package ru.obretec.ebs.verification.api.entity

data class VerificationOutput(
    val mode: VerificationMode,
    val verificationState: VerificationState,
    val accessToken: String?,
    val refreshToken: String?
)
