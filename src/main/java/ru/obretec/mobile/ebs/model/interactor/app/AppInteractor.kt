/*
 * Keeps the app's local state. Persistent values such as the PIN hash, token, session and login
 * sit in IAppRepository, while the session id, blocked flag, app token and CRL urls live only in
 * this object's fields. register chains requestRegistrationId into finishRegistration, which
 * stores a locally made UUID as the token and opens a session. Most Rx methods wrap synchronous
 * repository calls, so they run when subscribed to, on whatever scheduler the caller picks.
 * logout, clearCredentials and stop all end the session through clearSession.
 */
package ru.obretec.mobile.ebs.model.interactor.app

import io.reactivex.Completable
import io.reactivex.Single
import java.security.MessageDigest
import java.util.UUID
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.app.entity.AppInfo
import ru.obretec.ebs.core.api.app.entity.AppState
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.security.skzi.api.AdditionalCRLs

/**
 * The app's state over its repositories: registration, session, PIN and the identifiers sent with
 * requests and metrics. No server is asked here; the network work lives in the feature interactors.
 */
class AppInteractor(
    private val appRepository: IAppRepository,
    private val appStateRepository: IAppStateRepository,
    private val buildConfigProvider: IBuildConfigProvider
) : IAppInteractor {

    /**
     * No method here adds to it or removes from it; callers edit the set directly.
     */
    override val activeSessions: MutableSet<String> = mutableSetOf()

    // A new id per session, so metrics of two sessions are told apart.
    private var sessionId = UUID.randomUUID().toString()
    /**
     * Read first by getAppState and set by setBlocked and stop.
     */
    private var isBlocked = false
    private var isOffline = false
    /**
     * Held in memory from finishRegistration until reset.
     */
    private var appToken = ""
    /**
     * A linked set keeps urls in first-seen order and holds each url once.
     */
    private val crlUrls = linkedSetOf<String>()

    /**
     * The registration id is a random UUID made on the device.
     */
    override fun register(): Completable =
        requestRegistrationId().flatMapCompletable(::finishRegistration)

    override fun registerIdp(token: String, idpType: IdpType): Completable =
        appRepository.saveIdp(token, idpType)

    override fun sync(): Completable = Completable.fromAction {
        // Runs on subscription, so the stored time is when the Completable runs, not when sync was
        // called.
        appRepository.setLastSyncTime(System.currentTimeMillis())
    }

    override fun resetState(): Completable = Completable.fromAction { appStateRepository.resetState() }

    /**
     * Both must hold: a registered app with no active session is not authorized.
     */
    override fun isAuthorized(): Boolean = appRepository.isRegistered && appRepository.isSessionActive

    override fun isRegistrationComplete(): Boolean = appRepository.isRegistered

    /**
     * Any stored certificate counts; no date is checked here.
     */
    override fun isCertificateValid(): Boolean = appRepository.getCertificates().isNotEmpty()

    /**
     * Ends the session and starts a new session id; registration, PIN and resumed activities stay.
     */
    override fun logout(): Completable = appRepository.clearSession()
        .doOnComplete { sessionId = UUID.randomUUID().toString() }

    override fun loadCertificates(): Single<*> = Single.fromCallable { appRepository.getCertificates() }

    /**
     * Resets the state rather than reading it, and emits Unit.
     */
    override fun loadAppState(): Single<Unit> = Single.fromCallable { appStateRepository.resetState() }

    override fun isPinSet(): Boolean = appRepository.getPinHash().isNotEmpty()

    /**
     * Checking isPinSet first means no PIN can match while no hash is stored.
     */
    override fun checkPin(pin: String): Boolean = isPinSet() && appRepository.getPinHash() == hash(pin)

    /**
     * So initializing resets the app state and drops the Unit.
     */
    override fun initialize(): Completable = loadAppState().ignoreElement()

    /**
     * Only the PIN's hash is kept.
     */
    override fun changePin(newPin: String): Completable = Completable.fromAction {
        appRepository.setPinHash(hash(newPin))
    }

    /**
     * Order matters: a blocked app reports BLOCKED even when registered.
     */
    override fun getAppState(): AppState = when {
        isBlocked -> AppState.BLOCKED
        appRepository.isRegistered -> AppState.REGISTERED
        else -> AppState.NOT_REGISTERED
    }

    /**
     * Emits the flag, while checkIntegrity fails on the same flag.
     */
    override fun loadIntegrityInfo(): Single<*> = Single.fromCallable { appRepository.isIntegrityOk }

    /**
     * A copy, so callers cannot change the collected urls.
     */
    override fun getCrlUrls(): Set<String> = crlUrls.toSet()

    override fun clearCache() {
        appStateRepository.resetState()
    }

    override fun clearAppData(): Completable = Completable.fromAction {
        // Wipes both repositories but leaves the in-memory appToken and session id as they are.
        appRepository.clearAll()
        appStateRepository.reset()
    }

    override fun checkIntegrity(): Single<Unit> = Single.fromCallable {
        // A false flag makes the Single fail with IllegalStateException carrying the repository's
        // integrityError.
        check(appRepository.isIntegrityOk) { "Integrity check failed: ${appRepository.integrityError}" }
    }

    override fun setOfflineMode(isOffline: Boolean) {
        this.isOffline = isOffline
    }

    override fun getAppInfo(): AppInfo = AppInfo(
        fullVersionName = appRepository.appVersion,
        flavor = buildConfigProvider.flavorType,
        isDebug = buildConfigProvider.flavor.isDebug,
        isDev = appRepository.isDebugMode
    )

    override fun fetchIdpType(): Single<IdpType?> = Single.fromCallable { appRepository.idpType }

    override fun updateCrls(additionalCRLs: AdditionalCRLs): Completable = Completable.fromAction {
        // Only adds: urls from earlier calls stay, and repeats collapse into one entry.
        crlUrls.addAll(additionalCRLs.crls.map { it.url })
    }

    /**
     * Emits Unit at once without loading anything.
     */
    override fun loadDevices(): Single<Unit> = Single.just(Unit)

    override fun setBlocked(blocked: Boolean) {
        isBlocked = blocked
    }

    /**
     * Emits the stored login.
     */
    override fun fetchProfile(): Single<*> = Single.fromCallable { appRepository.getLogin() }

    override fun checkRootAccess(): Single<Boolean> = Single.fromCallable { appRepository.isRootAvailable }

    override fun getAppToken(): String = appToken

    override fun getDeviceId(): String = appRepository.getDeviceId()

    override fun reset() {
        // Unlike clearAppData, this leaves appStateRepository alone but also empties the in-memory
        // token.
        appRepository.clearAll()
        appToken = ""
    }

    override fun setNotifyEnabled(enabled: Boolean): Completable = Completable.fromAction {
        appRepository.setNotified(enabled)
    }

    /**
     * The first certificate stands for the device; none before registration.
     */
    override fun getDeviceCertId(): String? = appRepository.getCertificates().firstOrNull()?.toString()

    override fun getUserId(): String = appStateRepository.getUserId()

    override fun getSessionId(): String = sessionId

    override fun getIdpType(): IdpType? = appRepository.idpType

    override fun getInstanceId(): String = appStateRepository.getInstanceId()

    /**
     * Made locally: no request goes out.
     */
    override fun requestRegistrationId(): Single<String> = Single.fromCallable { UUID.randomUUID().toString() }

    override fun finishRegistration(registrationId: String): Completable = Completable.fromAction {
        // The token is set in memory before it is persisted. Marking the first launch done ends
        // onboarding, and resetOnboarding sets it back.
        appToken = registrationId
        appRepository.setAppToken(registrationId)
        appRepository.setFirstLaunch(false)
        // A finished registration opens the first session.
        appRepository.setSessionTime(System.currentTimeMillis())
    }

    override fun reloadConfig() {
        appStateRepository.resetState()
    }

    override fun resetOnboarding() {
        appRepository.setFirstLaunch(true)
    }

    /**
     * Importing here only reloads the config, which resets the app state.
     */
    override fun importSettings(): Completable = Completable.fromAction { reloadConfig() }

    override fun clearCredentials(): Completable = Completable.fromAction {
        // An empty hash makes isPinSet false. logout runs only after both fields are cleared, and
        // then starts a new session id.
        appRepository.setPinHash("")
        appRepository.setLogin("")
    }.andThen(logout())

    /**
     * The device is not safe to go on with: the app is blocked and the session ends at once.
     */
    override fun stop() {
        // The flag is set before the session is cleared, so getAppState reports BLOCKED even if
        // clearSession fails. blockingAwait holds the calling thread until it completes, and
        // rethrows its error.
        isBlocked = true
        appRepository.clearSession().blockingAwait()
    }

    /**
     * Each byte becomes two lowercase hex digits, negative bytes included (-1 gives "ff"), so
     * every hash is 64 characters.
     */
    private fun hash(value: String): String = MessageDigest.getInstance("SHA-256")
        .digest(value.toByteArray())
        .joinToString("") { "%02x".format(it) }
}
