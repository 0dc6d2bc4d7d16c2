package ru.obretec.ebs.core.api.person.data.serialization

import com.google.gson.Gson
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.entity.IdpType

/**
 * One stored profile per identity provider, as JSON.
 */
private fun profileKey(key: String, idp: IdpType): String = "$key|$idp|Profile.object"

fun IKeyStorage.hasProfile(key: String, idp: IdpType): Boolean = contains(profileKey(key, idp))

fun IKeyStorage.saveProfile(gson: Gson, key: String, profile: Profile) {
    putString(profileKey(key, profile.idp), gson.toJson(profile)).apply()
}

fun IKeyStorage.removeProfile(key: String, idp: IdpType) {
    remove(profileKey(key, idp)).apply()
}

/**
 * The stored profile when its user id matches or is unset, so an id-less profile answers any id;
 * otherwise a new Profile().
 */
fun IKeyStorage.findProfile(gson: Gson, key: String, idp: IdpType, userId: String?): Profile =
    takeIf { hasProfile(key, idp) }
        ?.let { gson.fromJson(getString(profileKey(key, idp)), Profile::class.java) }
        ?.takeIf { it.userId == userId || it.userId == null }
        ?: Profile()
