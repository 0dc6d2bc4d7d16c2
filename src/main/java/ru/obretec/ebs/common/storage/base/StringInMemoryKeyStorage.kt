/*
 * Backs the string key storage with a concurrent map, so threads can read and write without an
 * extra lock.
 */
package ru.obretec.ebs.common.storage.base

import java.util.concurrent.ConcurrentHashMap
import ru.obretec.ebs.common.storage.api.IStringStorage

/**
 * Lives as long as the instance; nothing reaches the disk.
 */
class StringInMemoryKeyStorage : StringKeyStorage(MemoryStringStorage())

private class MemoryStringStorage : IStringStorage {

    private val values = ConcurrentHashMap<String, String>()

    override fun get(key: String): String? = values[key]

    override fun set(key: String, value: String?) {
        // ConcurrentHashMap rejects null values, so null removes the key, as set's contract says.
        if (value == null) values.remove(key) else values[key] = value
    }

    override fun contains(key: String): Boolean = values.containsKey(key)

    override fun clear() = values.clear()
}
