/*
 * Declares the application-level contract. Quick queries such as isOnline, isPinSet and
 * getAppState return values directly. Operations that may take time return RxJava types:
 * Completable for actions with no result and Single for loaded data. Most Single results are
 * star-projected, so callers cannot rely on a concrete element type; loadIdpList is the exception,
 * typed as List<IdpType>.
 */
package ru.obretec.ebs.core.oldcore.api.app.interactor

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.oldcore.api.app.entity.AppInfo
import ru.obretec.ebs.core.oldcore.api.app.entity.AppState
import ru.obretec.ebs.core.oldcore.api.registration.entity.IdpType
import ru.obretec.ebs.security.skzi.api.AdditionalCRLs

/**
 * The suppression silences unused-declaration warnings for this interface and its members.
 */
@Suppress("unused")
interface IAppInteractor {
    fun getAppInfo(): AppInfo
    fun isSessionActive(): Boolean
    fun logout(): Completable
    fun loadProfile(): Single<*>
    fun isOnline(): Boolean
    fun loadSettings(): Single<*>
    fun syncData(): Completable
    fun setOfflineMode(enabled: Boolean)
    fun loadCertificates(): Single<*>
    fun loadRegistrationStatus(): Single<*>
    fun getAppVersion(): String
    fun checkUpdates(): Single<*>
    fun getDeviceName(): String
    fun saveAutoLogin(enabled: Boolean): Completable
    fun getAppState(): AppState
    fun clearCache(): Completable
    fun changePin(newPin: String): Completable
    fun isPinSet(): Boolean
    fun loadIdpList(): Single<List<IdpType>>
    fun setDebugMode(enabled: Boolean)
    fun loadUserInfo(): Single<*>
    fun refreshToken(): Completable
    fun loadDevices(): Single<*>
    fun registerIdp(token: String, idp: IdpType): Completable
    fun exitApp(): Completable
    fun updateCrls(info: AdditionalCRLs): Completable
    fun clearSession(): Completable
    fun onStart()
    fun onStop()
    fun getActiveSessions(): Set<String>
    fun isBlocked(): Boolean
}
