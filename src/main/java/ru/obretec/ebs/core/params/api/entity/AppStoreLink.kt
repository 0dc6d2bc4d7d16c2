package ru.obretec.ebs.core.params.api.entity

/**
 * A store the app can be updated from, with the link that opens the app's page there.
 */
data class AppStoreLink(
    val store: String,
    val link: String
)
