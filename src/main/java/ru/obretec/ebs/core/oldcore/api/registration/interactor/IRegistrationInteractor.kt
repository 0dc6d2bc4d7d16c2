/*
 * Declares the registration workflow: identity provider lists, profile and documents, agreements,
 * SMS phone confirmation, certificates, registration status and user info. Several values come in
 * two forms, a synchronous cached getter and an asynchronous stream or Single. The observe methods
 * expose ongoing profile and status changes.
 */
package ru.obretec.ebs.core.oldcore.api.registration.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.obretec.ebs.core.oldcore.api.person.entity.AgreementType
import ru.obretec.ebs.core.oldcore.api.person.entity.Profile
import ru.obretec.ebs.core.oldcore.api.registration.entity.AnonymousCertificateModel
import ru.obretec.ebs.core.oldcore.api.registration.entity.EsiaUserName
import ru.obretec.ebs.core.oldcore.api.registration.entity.IdpType
import ru.obretec.ebs.core.oldcore.api.registration.entity.RegistrationEvent
import ru.obretec.ebs.core.oldcore.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.oldcore.api.registration.entity.UserInfo
import ru.obretec.ebs.core.oldcore.api.registration.model.AuthRequest

interface IRegistrationInteractor {
    fun getAvailableIdps(useNetworkOnly: Boolean = false): Single<List<IdpType>>

    fun submitRegistration(registrationId: String, location: String): Single<Boolean>

    fun loadIdpList(): Single<List<IdpType>>

    fun observeAuthState(): Observable<AuthRequest>

    fun loadCertificate(): Single<String>

    /**
     * Returns an Observable, so unlike syncRegistrationStatus it may emit more than one value,
     * while cachedRegistrationStatus answers without waiting.
     */
    fun getRegistrationStatus(
        forceReload: Boolean = false,
        detailed: Boolean = false
    ): Observable<RegistrationStatus>

    fun isRegistered(): Boolean

    fun syncRegistrationStatus(): Single<RegistrationStatus>

    fun loadProfile(): Single<Profile>

    /**
     * The element type is left open, so callers can rely only on success or error.
     */
    fun loadEsiaProfile(): Single<*>

    fun loadDocuments(): Single<*>

    /**
     * Returns the resulting agreement list asynchronously, whereas lastAgreements returns a list
     * synchronously.
     */
    fun acceptAgreement(selected: AgreementType): Single<List<AgreementType>>

    fun lastAgreements(): List<AgreementType>

    fun handleRegistrationEvent(status: RegistrationEvent)

    fun cancelRegistration(reason: String): Completable

    fun requestSmsCode(code: String): Single<*>

    fun confirmPhone(smsCode: String): Completable

    fun cachedUserInfo(): UserInfo

    /**
     * Asynchronous counterpart of cachedUserInfo; both flags default to false.
     */
    fun getUserInfo(
        useNetworkOnly: Boolean = false,
        useNetworkOnlyIfCached: Boolean = false
    ): Observable<UserInfo>

    fun getEsiaUserName(): EsiaUserName

    fun submitAnonymousCertificate(csr: AnonymousCertificateModel): Single<String>

    fun clearRegistrationData()

    fun observeProfileChanges(): Observable<Profile>

    fun observeStatusChanges(): Observable<RegistrationStatus>

    fun cachedRegistrationStatus(): RegistrationStatus

    fun completeRegistration(): Completable

    fun clearSession(): Completable
}
