/*
 * Declares the registration data source: session credentials as plain properties, the user's
 * login, a registration status stream with two cache flags, and submission of a password, token
 * and device MetaData under a registration id.
 */
package ru.obretec.ebs.core.api.registration.repository

import io.reactivex.Observable
import io.reactivex.Single

import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.params.api.entity.MetaData

interface IRegistrationRepository {
    val sessionId: String
    val accessToken: String

    /**
     * The signed-in user's login, the user id the server keys per-user data by.
     */
    fun getLogin(): String

    fun getRegistrationStatus(
        cacheOnly: Boolean = false,
        cachedOnly: Boolean = false
    ): Observable<RegistrationStatus?>

    fun sendRegistrationData(
        password: String, token: String, metaData: MetaData, registrationId: String
    ): Single<*>

    fun clearCache()
}
