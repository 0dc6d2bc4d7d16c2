/*
 * Lets callers ask for a key storage by type, with the name and context optional by default.
 */
package ru.obretec.mobile.ebs.domain.storage

import android.content.Context
import ru.obretec.ebs.common.storage.api.IKeyStorage

interface IManagerStorage {

    fun getKeyStorage(
        storageType: StorageType,
        storageName: String = "",
        context: Context? = null
    ): IKeyStorage
}
