package ru.obretec.ebs.common.storage.api

/**
 * A value that may be absent, for Rx streams, which carry no null.
 */
class Optional<T : Any> private constructor(val value: T?) {

    fun isPresent(): Boolean = value != null

    companion object {
        fun <T : Any> of(value: T): Optional<T> = Optional(value)

        fun <T : Any> empty(): Optional<T> = Optional(null)
    }
}
