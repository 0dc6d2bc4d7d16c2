package ru.obretec.ebs.common.storage.base

import android.content.Context
import android.content.SharedPreferences
import ru.obretec.ebs.common.storage.api.IStringStorage

/**
 * Keeps values in the private SharedPreferences file named storageName.
 */
class PrefsKeyStorage(context: Context, storageName: String) :
    StringKeyStorage(PrefsStringStorage(context.getSharedPreferences(storageName, Context.MODE_PRIVATE)))

/**
 * Each write is applied at once, so a caller that never calls apply() loses nothing.
 */
open class PrefsStringStorage(private val prefs: SharedPreferences) : IStringStorage {

    override fun get(key: String): String? = prefs.getString(key, null)

    override fun set(key: String, value: String?) {
        val editor = prefs.edit()
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.apply()
    }

    override fun contains(key: String): Boolean = prefs.contains(key)

    override fun clear() = prefs.edit().clear().apply()
}
