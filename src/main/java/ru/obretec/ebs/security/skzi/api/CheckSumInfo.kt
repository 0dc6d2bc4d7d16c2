package ru.obretec.ebs.security.skzi.api

/**
 * The checksums published for one app version.
 */
data class CheckSumInfo(
    val appVersion: String,
    val files: IntegrityFileMap
)
