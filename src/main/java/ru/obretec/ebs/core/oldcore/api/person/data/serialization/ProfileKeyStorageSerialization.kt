package ru.obretec.ebs.core.oldcore.api.person.data.serialization

import com.google.gson.Gson
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.oldcore.api.person.entity.Profile
import ru.obretec.ebs.core.oldcore.api.registration.entity.IdpType

/**
 * Builds "userName|type|Profile.object", plus userId's hash when given. For example, userId "42"
 * appends 1662, and null appends nothing.
 */
private fun profileKey(userName: String, type: IdpType, userId: String? = null): String =
    "$userName|$type|Profile.object${userId?.hashCode() ?: ""}"

fun IKeyStorage.loadProfiles(
    gson: Gson,
    key: String,
    idp: IdpType
): List<Profile> {
    // Null parse results are dropped, and a null key set yields an empty list.
    val items = keys(profileKey(key, idp))
        ?.mapNotNull { gson.fromJson(string(it), Profile::class.java) }
    return items ?: emptyList()
}

fun IKeyStorage.hasProfile(
    key: String,
    idp: IdpType
): Boolean {
    return contains(profileKey(key, idp))
}

fun IKeyStorage.findProfile(
    gson: Gson,
    key: String,
    idp: IdpType,
    uid: String?
): Profile {
    // Takes the first profile whose userId matches uid or is null, so a profile without one
    // answers any uid. Falls back to a new Profile().
    return loadProfiles(gson, key, idp).firstOrNull {
        it.userId == uid || it.userId == null
    } ?: Profile()
}
