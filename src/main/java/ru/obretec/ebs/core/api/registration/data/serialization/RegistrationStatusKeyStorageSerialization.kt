/*
 * Stores one registration status per key as JSON in the key storage: save writes it or removes it,
 * has checks for it, and load parses it.
 */
package ru.obretec.ebs.core.api.registration.data.serialization

import com.google.gson.Gson
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus

/**
 * The key is private to this file, so each status is reached only through these functions.
 */
private fun buildStorageKey(key: String): String = "$key|RegistrationStatus.object"

/**
 * Check hasRegistrationStatus first, because without an entry there is nothing to parse.
 */
fun IKeyStorage.loadRegistrationStatus(gson: Gson, key: String): RegistrationStatus =
    gson.fromJson(getString(buildStorageKey(key)), RegistrationStatus::class.java)

fun IKeyStorage.hasRegistrationStatus(key: String): Boolean = contains(buildStorageKey(key))

/**
 * Null removes the entry.
 */
fun IKeyStorage.saveRegistrationStatus(gson: Gson, key: String, status: RegistrationStatus?) {
    if (status == null) remove(buildStorageKey(key)).apply()
    else putString(buildStorageKey(key), gson.toJson(status)).apply()
}
