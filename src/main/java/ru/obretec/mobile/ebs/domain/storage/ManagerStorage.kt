/*
 * Builds an IKeyStorage for the requested StorageType. Both preference-backed kinds need a
 * non-null Context and a non-blank name. These are checked before anything is built, and a failed
 * check throws IllegalArgumentException. The in-memory kind ignores both arguments and returns a
 * new instance on every call, so nothing is shared between callers.
 */
package ru.obretec.mobile.ebs.domain.storage

import android.content.Context
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.common.storage.base.PrefsKeyStorage
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.ebs.security.storage.SecurePrefsKeyStorage

class ManagerStorage : IManagerStorage {

    override fun getKeyStorage(
        storageType: StorageType,
        storageName: String,
        context: Context?,
    ): IKeyStorage {
        return when (storageType) {
            StorageType.PREFS -> {
                // The context is checked first, so a null context with a blank name reports the
                // context error.
                context ?: throw IllegalArgumentException("Context is null")
                if (storageName.isBlank()) throw IllegalArgumentException("Storage name is empty")
                PrefsKeyStorage(context, storageName)
            }
            StorageType.IN_MEMORY -> {
                StringInMemoryKeyStorage()
            }
            StorageType.SECURE_PREFS -> {
                context ?: throw IllegalArgumentException("Context is null")
                if (storageName.isBlank()) throw IllegalArgumentException("Storage name is empty")
                SecurePrefsKeyStorage(context, storageName)
            }
        }
    }

    private companion object
}
