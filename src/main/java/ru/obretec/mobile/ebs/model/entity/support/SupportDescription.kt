package ru.obretec.mobile.ebs.model.entity.support

/**
 * A letter to support: where it goes, its subject and text, and a file to attach (empty: none).
 */
data class SupportDescription(
    val mailTo: String,
    val subject: String,
    val body: String,
    val filepath: String = "",
)
