package ru.obretec.ebs.core.exception

/**
 * A failure the server described with its own error code, e.g. "MOB-000133".
 */
open class EbsException(
    private val name: String?,
    private val code: String,
    private val description: String?
) : Exception("$code ${name.orEmpty()} ${description.orEmpty()}".trim()) {
    fun errorCode(): String = code
    fun errorName(): String? = name
    fun errorDescription(): String? = description
}
