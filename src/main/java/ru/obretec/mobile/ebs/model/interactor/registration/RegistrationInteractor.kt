/*
 * Keeps the registration status, the user info and the identity-provider list in memory and fills
 * them from the registration API on demand. getUserInfo is the only path that writes the cached
 * info and pushes a status into the state; getRegistrationInfo and getRegistrationStatus both go
 * through it, while reset and cancelRegistration put the default status back.
 */
package ru.obretec.mobile.ebs.model.interactor.registration

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.person.entity.AgreementType
import ru.obretec.ebs.core.api.registration.entity.AnonymousCertificateModel
import ru.obretec.ebs.core.api.registration.entity.EsiaUserName
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.entity.RegistrationEvent
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.ebs.core.api.registration.interactor.EsiaAuthUrlResponse
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.api.registration.interactor.IdpConfigResponse
import ru.obretec.ebs.core.api.registration.interactor.RegistrationPerson
import ru.obretec.ebs.core.api.registration.interactor.RegistrationStatusResponse
import ru.obretec.ebs.core.api.registration.interactor.SendCodeResponse
import ru.obretec.ebs.core.api.registration.interactor.UserInvestProfile
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.domain.dev.BaseDevProcessor
import ru.obretec.mobile.ebs.model.api.IRegistrationApi

/**
 * The registration state over the app's repositories and the server's registration API. The user's
 * info is cached in memory until a caller asks for a check or reset() drops it.
 *
 * The phone, code, agreement and certificate steps have no caller in this build; they answer with
 * UnsupportedOperationException rather than a made-up result.
 */
class RegistrationInteractor(
    private val appRepository: IAppRepository,
    private val appStateRepository: IAppStateRepository,
    private val api: IRegistrationApi,
    // The dev menu's overrides of the status and profiles; none outside it.
    private val devProcessor: BaseDevProcessor? = null
) : IRegistrationInteractor {

    /**
     * A BehaviorSubject with a default, so observeState hands a new observer the latest status at
     * once.
     */
    private val state = BehaviorSubject.createDefault(RegistrationStatus())
    /**
     * No replay: an event emitted before a screen subscribes never reaches it, and the errors
     * subject below behaves the same.
     */
    private val events = PublishSubject.create<RegistrationEvent>()
    private val errors = PublishSubject.create<Throwable>()

    @Volatile private var userInfo: UserInfo? = null
    /**
     * An empty list means not loaded, so getAvailableIdps asks the server even with refresh false.
     */
    @Volatile private var idps: List<AuthIdentityProviderModel> = emptyList()

    override fun observeState(): Observable<RegistrationStatus> = state.hide()

    override fun observeEvents(): Observable<RegistrationEvent> = events.hide()

    override fun postEvent(event: RegistrationEvent) = events.onNext(event)

    /**
     * Clears the caches and the state before emitting RESET, so a listener reacting to RESET
     * already reads the cleared values.
     */
    override fun reset() {
        userInfo = null
        idps = emptyList()
        state.onNext(RegistrationStatus())
        appStateRepository.resetState()
        events.onNext(RegistrationEvent.RESET)
    }

    override fun isRegistered(): Boolean = appRepository.isRegistered

    override fun getStatus(): RegistrationStatus = state.value ?: RegistrationStatus()

    override fun getUser(): UserInfo = userInfo ?: UserInfo(registrationStatus = getStatus())

    /**
     * needCheck true always asks the server; if invokeNow's default puts the cached info first,
     * that cached value is what this Single returns.
     */
    override fun getRegistrationInfo(): Single<UserInfo> = getUserInfo(needCheck = true).firstOrError()

    override fun getIdpList(): List<AuthIdentityProviderModel> = idps

    override fun getAvailableIdps(refresh: Boolean): Single<List<AuthIdentityProviderModel>> {
        val cached = idps
        // A server that returns no providers leaves the cache empty, so each later call asks
        // again.
        if (!refresh && cached.isNotEmpty()) return Single.just(cached)
        // Cached only on success; a failure goes to observeErrors and also fails the returned
        // Single.
        return api.getIdps()
            .doOnSuccess { idps = it }
            .doOnError { errors.onNext(it) }
    }

    /**
     * needCheck (or no cached info) asks the server; invokeNow emits the cached info first, if any.
     */
    override fun getUserInfo(needCheck: Boolean, invokeNow: Boolean): Observable<UserInfo> {
        val cached = userInfo
        // No server call when a cached value exists and no check is asked: one item, then
        // complete.
        if (!needCheck && cached != null) return Observable.just(cached)
        // defer reads the user id at subscribe time, so a login stored after this call is still
        // used.
        val fetch = Single.defer { api.getUserInfo(appStateRepository.getUserId()) }
            .map { info ->
                devProcessor?.let {
                    // The dev processor's overrides are applied before caching, so the cache and
                    // the state both hold the overridden values.
                    info.copy(
                        profiles = it.updatePersonProfiles(info.profiles),
                        registrationStatus = it.loadRegistrationStatus(info.registrationStatus)
                    )
                } ?: info
            }
            .doOnSuccess {
                // Cache before publishing, so an observer of the new status that calls getUser
                // sees the matching info.
                userInfo = it
                state.onNext(it.registrationStatus)
            }
            .doOnError { errors.onNext(it) }
            .toObservable()
        // Example: needCheck true, invokeNow true and a cached value give two items, the cached
        // info at once and then the server's; without a cache only the server's item comes.
        return if (invokeNow && cached != null) fetch.startWith(cached) else fetch
    }

    override fun getRegistrationStatus(needCheck: Boolean, invokeNow: Boolean): Observable<RegistrationStatus> =
        getUserInfo(needCheck, invokeNow).map { it.registrationStatus }

    override fun observeErrors(): Observable<Throwable> = errors.hide()

    /**
     * The name on the user's ESIA profile, once the user's info is loaded.
     */
    override fun getEsiaUserName(): EsiaUserName =
        userInfo?.profiles?.firstOrNull { it.idp == IdpType.ESIA && !it.firstName.isNullOrBlank() }
            ?.let { EsiaUserName(it.firstName.orEmpty(), it.lastName.orEmpty()) }
            ?: EsiaUserName.DEFAULT_NAME

    override fun finishRegistration(): Completable = Completable.fromAction { events.onNext(RegistrationEvent.REGISTERED) }

    /**
     * Unlike reset, leaves the provider list and the app state repository's state as they are.
     */
    override fun cancelRegistration(): Completable = Completable.fromAction {
        userInfo = null
        state.onNext(RegistrationStatus())
        events.onNext(RegistrationEvent.CANCELLED)
    }

    /**
     * These fail on subscribe; nothing reaches the server or observeErrors.
     */
    override fun checkRegistration(): Single<RegistrationStatusResponse> = Single.error(unsupported("checkRegistration"))
    override fun checkPhone(phone: String): Single<UserInfo?> = Single.error(unsupported("checkPhone"))
    override fun login(phone: String, password: String): Single<UserInfo?> = Single.error(unsupported("login"))
    override fun confirmCode(code: String): Completable = Completable.error(unsupported("confirmCode"))
    override fun fetchProfile(): Single<UserInvestProfile> = Single.error(unsupported("fetchProfile"))
    override fun acceptAgreement(type: AgreementType): Single<RegistrationPerson> = Single.error(unsupported("acceptAgreement"))
    override fun loadAgreements(): Single<RegistrationPerson> = Single.error(unsupported("loadAgreements"))
    override fun requestCode(): Single<SendCodeResponse> = Single.error(unsupported("requestCode"))
    override fun sendCode(code: String): Completable = Completable.error(unsupported("sendCode"))
    override fun requestAnonymousCertificate(certificate: AnonymousCertificateModel): Single<EsiaAuthUrlResponse> =
        Single.error(unsupported("requestAnonymousCertificate"))
    override fun getConfig(): Single<IdpConfigResponse> = Single.error(unsupported("getConfig"))

    private fun unsupported(name: String) = UnsupportedOperationException("$name has no caller in this build")
}
