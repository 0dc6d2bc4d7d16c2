package ru.obretec.ebs.core.api.domain.models

/**
 * Why the integrity check failed: the file that did not match, when one is known.
 */
data class IntegrityErrorInfo(
    val message: String,
    val fileName: String? = null
)
