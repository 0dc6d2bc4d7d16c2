/*
 * Typed getters parse the stored string, and putters store toString() output. Every write goes
 * through put, which returns this so calls chain.
 */
package ru.obretec.ebs.common.storage.base

import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.common.storage.api.IStringStorage

/**
 * Serialises typed values to strings. A stored value that does not parse as the asked type
 * reads as the default, as a missing one does.
 */
open class StringKeyStorage(private val storage: IStringStorage) : IKeyStorage {

    override fun contains(key: String): Boolean = storage.contains(key)

    override fun getString(key: String, default: String): String = storage.get(key) ?: default

    /**
     * Only an exact lowercase true or false parses; a stored TRUE or 1 reads as the default.
     */
    override fun getBoolean(key: String, default: Boolean): Boolean =
        storage.get(key)?.toBooleanStrictOrNull() ?: default

    /**
     * A number out of Int range, such as a large value from putLong, reads as the default.
     */
    override fun getInt(key: String, default: Int): Int = storage.get(key)?.toIntOrNull() ?: default

    override fun getLong(key: String, default: Long): Long = storage.get(key)?.toLongOrNull() ?: default

    override fun putString(key: String, value: String): IKeyStorage = put(key, value)

    override fun putBoolean(key: String, value: Boolean): IKeyStorage = put(key, value.toString())

    override fun putInt(key: String, value: Int): IKeyStorage = put(key, value.toString())

    override fun putLong(key: String, value: Long): IKeyStorage = put(key, value.toString())

    /**
     * Null makes the backing storage delete the key instead of storing an empty value.
     */
    override fun remove(key: String): IKeyStorage = put(key, null)

    override fun getStorage(): IStringStorage = storage

    private fun put(key: String, value: String?): IKeyStorage {
        storage.set(key, value)
        return this
    }
}
