/*
 * Reads a registration status saved as JSON in key storage under a key derived from the user id,
 * and checks whether such an entry exists.
 */
package ru.obretec.ebs.core.oldcore.api.registration.data.serialization

import com.google.gson.Gson

import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.oldcore.api.registration.entity.RegistrationStatus

/**
 * E.g. user id u1 gives "u1|RegistrationStatus.object".
 */
private fun buildStorageKey(userId: String): String =
    "$userId|RegistrationStatus.object"

fun IKeyStorage.loadRegistrationStatus(gson: Gson, key: String): RegistrationStatus =
    gson.fromJson(this.getString(buildStorageKey(key)), RegistrationStatus::class.java)

fun IKeyStorage.hasRegistrationStatus(key: String): Boolean =
    this.contains(buildStorageKey(key))
