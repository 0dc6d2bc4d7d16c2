package ru.obretec.ebs.core.params.api.entity

/**
 * A version as major.minor.patch.build.
 */
data class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val build: Int
)
