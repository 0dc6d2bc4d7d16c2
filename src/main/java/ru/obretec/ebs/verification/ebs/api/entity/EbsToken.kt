package ru.obretec.ebs.verification.ebs.api.entity

/**
 * The tokens a passed verification yields: verifyToken grants access and expiredToken renews
 * it, so they are what a caller gets as access and refresh tokens.
 */
data class EbsToken(
    val verifyToken: String = "",
    val expiredToken: String = ""
) {
    val accessToken: String get() = verifyToken
    val refreshToken: String get() = expiredToken
}
