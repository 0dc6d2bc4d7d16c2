package ru.obretec.ebs.core.api.app.interactor

import io.reactivex.Completable
import io.reactivex.Single

import ru.obretec.ebs.core.api.app.entity.AppInfo
import ru.obretec.ebs.core.api.app.entity.AppState
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.security.skzi.api.AdditionalCRLs

interface IAppInteractor {

    /**
     * Failures arrive through onError of the returned Completable, not as thrown exceptions.
     */
    fun register(): Completable
    fun registerIdp(token: String, idpType: IdpType): Completable

    fun sync(): Completable

    fun resetState(): Completable

    /**
     * These checks return at once, with no Rx wrapper, so they read state already loaded.
     */
    fun isAuthorized(): Boolean

    fun isRegistrationComplete(): Boolean

    fun isCertificateValid(): Boolean

    fun logout(): Completable

    /**
     * Загрузить/проверить список сертификатов
     */
    fun loadCertificates(): Single<*>


    /**
     * Инициализирует состояние приложения
     */
    fun loadAppState(): Single<Unit>

    fun isPinSet(): Boolean

    /** Whether the PIN is the one set. */
    fun checkPin(pin: String): Boolean

    fun initialize(): Completable
    fun changePin(newPin: String): Completable

    fun getAppState(): AppState

    fun loadIntegrityInfo(): Single<*>

    /**
     * Returned as a Set, so duplicate CRL addresses collapse to one.
     */
    fun getCrlUrls(): Set<String>

    fun clearCache()

    fun clearAppData(): Completable

    fun checkIntegrity(): Single<Unit>

    fun setOfflineMode(isOffline: Boolean)

    fun getAppInfo(): AppInfo

    fun fetchIdpType(): Single<IdpType?>

    /**
     * Completes only after the extra CRL sources have been applied.
     */
    fun updateCrls(additionalCRLs: AdditionalCRLs): Completable

    /** Загружает список устройств  */
    fun loadDevices(): Single<Unit>

    fun setBlocked(blocked: Boolean)
    fun fetchProfile(): Single<*>

    /**
     * Проверяет наличие прав рута на устройстве
     */
    fun checkRootAccess(): Single<Boolean>

    /**
     * Plain getters with no Rx wrapper; unlike register they do not go over the network.
     */
    fun getAppToken(): String

    fun getDeviceId(): String

    fun reset()

    fun setNotifyEnabled(enabled: Boolean): Completable

    /**
     * Log tags of the resumed activities; a set, so one tag counts once.
     */
    val activeSessions: MutableSet<String>

    /**
     * Identifiers sent with every metrics batch. The certificate id is null before registration.
     */
    fun getDeviceCertId(): String?
    fun getUserId(): String
    fun getSessionId(): String
    fun getIdpType(): IdpType?
    fun getInstanceId(): String

    fun requestRegistrationId(): Single<String>
    fun finishRegistration(registrationId: String): Completable

    fun reloadConfig()
    fun resetOnboarding()
    fun importSettings(): Completable
    fun clearCredentials(): Completable

    /**
     * Stops the app's running work, as when the antivirus finds the device unsafe.
     */
    fun stop()
}
