package ru.obretec.ebs.core.api.dev

/**
 * What the build gives the dev processor: the server it starts with and whether the dev menu
 * may be opened.
 */
data class DevProcessorParams(
    val baseUrl: String,
    val isDevMenuEnabled: Boolean
)
