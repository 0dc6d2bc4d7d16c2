package ru.obretec.ebs.common.storage.api

/**
 * The backing store of a key storage: plain strings under keys.
 */
interface IStringStorage {

    fun get(key: String): String?

    /**
     * A null value removes the key.
     */
    fun set(key: String, value: String?)

    fun contains(key: String): Boolean

    fun clear()
}
