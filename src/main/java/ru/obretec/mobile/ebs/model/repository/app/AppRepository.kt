/*
 * Reads and writes each setting as a single key, and every write ends in apply(). Changes to the
 * session or the token, and clearAll, call notifyState, which pushes into stateSubject whether the
 * app is both registered and in an active session. The subject starts at false, so a new observer
 * always gets a value. Getters read storage on every call and cache nothing, so a value written by
 * another path is seen at the next read.
 */
package ru.obretec.mobile.ebs.model.repository.app

import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.UUID
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.domain.models.IntegrityErrorInfo
import ru.obretec.ebs.core.api.registration.entity.IdpType

/**
 * The app's own settings over two key storages: secrets (token, PIN hash, login, IdP token) in
 * [keyStorage], everything else in [fallbackKeyStorage]. Objects are kept as Gson JSON.
 */
class AppRepository(
    private val keyStorage: IKeyStorage,
    private val fallbackKeyStorage: IKeyStorage,
    private val gson: Gson
) : IAppRepository {

    // Pushes the registration flag again on every change of session or registration.
    override val stateSubject: Subject<Any> = BehaviorSubject.createDefault<Any>(false)

    /**
     * Besides its initial false, this class only feeds it Boolean values from notifyState.
     */
    override fun observeState(): Observable<*> = stateSubject

    override fun setDeviceName(deviceName: String) {
        fallbackKeyStorage.putString(DEVICE_NAME, deviceName).apply()
    }

    override fun setDebugMode(debugMode: Boolean) {
        fallbackKeyStorage.putBoolean(DEBUG_MODE, debugMode).apply()
    }

    /**
     * Null removes the key, so integrityError then reads back null and isIntegrityOk reads true.
     */
    override fun setIntegrityError(error: IntegrityErrorInfo?) {
        if (error == null) {
            fallbackKeyStorage.remove(INTEGRITY_ERROR).apply()
        } else {
            fallbackKeyStorage.putString(INTEGRITY_ERROR, gson.toJson(error)).apply()
        }
    }

    override fun setRootAvailable(isRootAvailable: Boolean) {
        fallbackKeyStorage.putBoolean(ROOT_AVAILABLE, isRootAvailable).apply()
    }

    override fun setFirstLaunch(isFirstLaunch: Boolean) {
        fallbackKeyStorage.putBoolean(FIRST_LAUNCH, isFirstLaunch).apply()
    }

    /**
     * With no name set, the name falls back to the device model from Build.MODEL.
     */
    override val deviceName: String
        get() = fallbackKeyStorage.getString(DEVICE_NAME, deviceModel)
    override val deviceModel: String
        get() = Build.MODEL.orEmpty()
    override val isIntegrityOk: Boolean
        get() = integrityError == null
    /**
     * An empty string counts as no error; otherwise the stored JSON is parsed again on each read.
     */
    override val integrityError: IntegrityErrorInfo?
        get() = fallbackKeyStorage.getString(INTEGRITY_ERROR)
            .takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, IntegrityErrorInfo::class.java) }

    /**
     * Defaults to true, so a fresh install counts as a first launch until setFirstLaunch(false).
     */
    override val isFirstLaunch: Boolean
        get() = fallbackKeyStorage.getBoolean(FIRST_LAUNCH, true)
    override val isRootAvailable: Boolean
        get() = fallbackKeyStorage.getBoolean(ROOT_AVAILABLE)

    override fun clearSession(): Completable = Completable.fromAction {
        fallbackKeyStorage.remove(SESSION_TIME).apply()
        notifyState()
    }

    /**
     * Any positive stored time counts as active; the time is not compared with the clock.
     */
    override val isSessionActive: Boolean
        get() = sessionTime > 0

    override fun setSessionTime(sessionTime: Long) {
        fallbackKeyStorage.putLong(SESSION_TIME, sessionTime).apply()
        notifyState()
    }

    override val sessionTime: Long
        get() = fallbackKeyStorage.getLong(SESSION_TIME)

    /**
     * Secrets go to keyStorage, not fallbackKeyStorage, and this setter does not notify.
     */
    override fun setPinHash(pinHash: String) {
        keyStorage.putString(PIN_HASH, pinHash).apply()
    }

    override fun getPinHash(): String = keyStorage.getString(PIN_HASH)

    override fun setLogin(login: String) {
        keyStorage.putString(LOGIN, login).apply()
    }

    override fun getLogin(): String = keyStorage.getString(LOGIN)

    /**
     * Made once and kept, so the device keeps one id across launches.
     */
    override fun getDeviceId(): String =
        fallbackKeyStorage.getString(DEVICE_ID).ifEmpty {
            // Generated on the first call that finds nothing stored and then written back, so
            // later calls return the same id.
            UUID.randomUUID().toString().also { fallbackKeyStorage.putString(DEVICE_ID, it).apply() }
        }

    /**
     * A non-empty token is what isRegistered checks, so notifying here can turn the state true
     * once a session is active.
     */
    override fun setAppToken(appToken: String) {
        keyStorage.putString(APP_TOKEN, appToken).apply()
        notifyState()
    }

    override fun setRetryCount(retryCount: Int) {
        fallbackKeyStorage.putInt(RETRY_COUNT, retryCount).apply()
    }

    override fun getRetryCount(): Int = fallbackKeyStorage.getInt(RETRY_COUNT)

    override fun setLastSyncTime(time: Long) {
        fallbackKeyStorage.putLong(LAST_SYNC_TIME, time).apply()
    }

    override val lastSyncTime: Long
        get() = fallbackKeyStorage.getLong(LAST_SYNC_TIME)
    override val isRegistered: Boolean
        get() = keyStorage.getString(APP_TOKEN).isNotEmpty()

    override fun setCertificates(certificates: List<Long>) {
        fallbackKeyStorage.putString(CERTIFICATES, gson.toJson(certificates)).apply()
    }

    /**
     * Stored as a JSON array, and nothing stored gives an empty list. The TypeToken carries the
     * generic type List<Long>, which Gson needs to parse the list.
     */
    override fun getCertificates(): List<Long> =
        fallbackKeyStorage.getString(CERTIFICATES)
            .takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson<List<Long>>(it, object : TypeToken<List<Long>>() {}.type) }
            .orEmpty()

    override val appVersion: String
        get() = APP_VERSION
    override val isDebugMode: Boolean
        get() = fallbackKeyStorage.getBoolean(DEBUG_MODE)

    /**
     * An unknown or missing name falls back to the first enum constant, so the order of IdpType's
     * constants decides the default.
     */
    override val idpType: IdpType
        get() = fallbackKeyStorage.getString(IDP_TYPE)
            .let { name -> IdpType.values().firstOrNull { it.name == name } }
            ?: IdpType.values().first()

    override fun saveIdp(idpToken: String, idpType: IdpType): Completable = Completable.fromAction {
        keyStorage.putString(IDP_TOKEN, idpToken).apply()
        fallbackKeyStorage.putString(IDP_TYPE, idpType.name).apply()
    }

    /**
     * Forgets everything but the device id, which names this install.
     */
    override fun clearAll() {
        // Read before the wipe; getDeviceId also creates an id if none was stored, so an id always
        // survives clearAll.
        val deviceId = getDeviceId()
        keyStorage.getStorage().clear()
        fallbackKeyStorage.getStorage().clear()
        // Put back only after both storages are cleared, then observers get the cleared state.
        fallbackKeyStorage.putString(DEVICE_ID, deviceId).apply()
        notifyState()
    }

    override fun setNotified(isNotified: Boolean) {
        fallbackKeyStorage.putBoolean(NOTIFIED, isNotified).apply()
    }

    override fun setIdpUrl(idpUrl: String) {
        fallbackKeyStorage.putString(IDP_URL, idpUrl).apply()
    }

    override fun getIdpUrl(): String = fallbackKeyStorage.getString(IDP_URL)

    override fun isNotified(): Boolean = fallbackKeyStorage.getBoolean(NOTIFIED)

    /**
     * The state is true only with both a stored token and a positive session time.
     */
    private fun notifyState() {
        stateSubject.onNext(isRegistered && isSessionActive)
    }

    private companion object {
        const val APP_VERSION = "1.0.0"
        const val DEVICE_NAME = "app.device_name"
        const val DEBUG_MODE = "app.debug_mode"
        const val INTEGRITY_ERROR = "app.integrity_error"
        const val ROOT_AVAILABLE = "app.root_available"
        const val FIRST_LAUNCH = "app.first_launch"
        const val SESSION_TIME = "app.session_time"
        const val PIN_HASH = "app.pin_hash"
        const val LOGIN = "app.login"
        const val DEVICE_ID = "app.device_id"
        const val APP_TOKEN = "app.token"
        const val RETRY_COUNT = "app.retry_count"
        const val LAST_SYNC_TIME = "app.last_sync_time"
        const val CERTIFICATES = "app.certificates"
        const val IDP_TYPE = "app.idp_type"
        const val IDP_TOKEN = "app.idp_token"
        const val IDP_URL = "app.idp_url"
        const val NOTIFIED = "app.notified"
    }
}
