/*
 * Declares the app's stored state: device identity, integrity and root flags, first-launch and
 * debug flags, session timing, PIN hash, login, app token, retry count, sync time, certificate ids
 * and IdP data. Most values pair a setter with a getter. Changes are observable through
 * observeState and stateSubject.
 */
package ru.obretec.ebs.core.api.app.repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.Subject

import ru.obretec.ebs.core.api.domain.models.IntegrityErrorInfo
import ru.obretec.ebs.core.api.registration.entity.IdpType

interface IAppRepository {
    fun observeState(): Observable<*>
    /**
     * Being a Subject, it lets callers both emit and subscribe.
     */
    val stateSubject: Subject<*>

    fun setDeviceName(deviceName: String)

    fun setDebugMode(debugMode: Boolean)

    /**
     * Accepts null, matching the nullable integrityError read back below.
     */
    fun setIntegrityError(error: IntegrityErrorInfo?)

    fun setRootAvailable(isRootAvailable: Boolean)

    fun setFirstLaunch(isFirstLaunch: Boolean)

    val deviceName: String
    val deviceModel: String
    val isIntegrityOk: Boolean
    val integrityError: IntegrityErrorInfo?

    val isFirstLaunch: Boolean
    val isRootAvailable: Boolean

    fun clearSession(): Completable

    val isSessionActive: Boolean
    fun setSessionTime(sessionTime: Long)
    val sessionTime: Long

    fun setPinHash(pinHash: String)
    fun getPinHash(): String

    fun setLogin(login: String)
    fun getLogin(): String

    fun getDeviceId(): String

    fun setAppToken(appToken: String)

    fun setRetryCount(retryCount: Int)
    fun getRetryCount(): Int

    fun setLastSyncTime(time: Long)
    val lastSyncTime: Long
    val isRegistered: Boolean
    fun setCertificates(certificates: List<Long>)

    fun getCertificates(): List<Long>

    val appVersion: String
    val isDebugMode: Boolean

    val idpType: IdpType
    /**
     * Unlike the plain setters, this returns a Completable for callers to subscribe to.
     */
    fun saveIdp(idpToken: String, idpType: IdpType): Completable
    fun clearAll()
    fun setNotified(isNotified: Boolean)
    fun setIdpUrl(idpUrl: String)
    fun getIdpUrl(): String
    fun isNotified(): Boolean
}
