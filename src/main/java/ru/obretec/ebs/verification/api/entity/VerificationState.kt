package ru.obretec.ebs.verification.api.entity

/**
 * How a verification ended, as returned to the caller.
 */
enum class VerificationState {
    SUCCESS,
    FAILED,
    CANCELLED
}
