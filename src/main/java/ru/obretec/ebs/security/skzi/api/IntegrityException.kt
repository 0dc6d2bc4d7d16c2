package ru.obretec.ebs.security.skzi.api

/**
 * The app's files failed the crypto library's integrity check; code tells which check.
 */
class IntegrityException private constructor(val code: Int) : Exception("Integrity check failed: $code") {
    companion object {
        fun create(code: Int) = IntegrityException(code)
    }
}
