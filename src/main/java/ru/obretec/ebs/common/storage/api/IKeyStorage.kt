package ru.obretec.ebs.common.storage.api

/**
 * Typed key-value storage. Every value is kept as a string in an [IStringStorage], so one
 * serialisation serves the prefs, secure and in-memory variants.
 */
interface IKeyStorage {

    fun contains(key: String): Boolean

    fun getString(key: String, default: String = ""): String

    fun getBoolean(key: String, default: Boolean = false): Boolean

    fun getInt(key: String, default: Int = 0): Int

    fun getLong(key: String, default: Long = 0L): Long

    fun putString(key: String, value: String): IKeyStorage

    fun putBoolean(key: String, value: Boolean): IKeyStorage

    fun putInt(key: String, value: Int): IKeyStorage

    fun putLong(key: String, value: Long): IKeyStorage

    fun remove(key: String): IKeyStorage

    /**
     * Writes land at once; callers chain this after put/remove as they would on an editor.
     */
    fun apply() = Unit

    fun getStorage(): IStringStorage
}
