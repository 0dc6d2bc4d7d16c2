package ru.obretec.ebs.core.params.api.entity

/**
 * The installed version and build, with the version the server last reported.
 */
data class AppVersionLocal(
    val version: String,
    val build: String,
    val serverVersion: AppVersion
)
