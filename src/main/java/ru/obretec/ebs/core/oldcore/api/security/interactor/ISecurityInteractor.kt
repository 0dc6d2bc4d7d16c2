/*
 * Declares security operations on top of ISecuritySSL: setup, lock and PIN unlock, reset and cache
 * clearing, certificate and CRL handling, integrity file checks, app version checks and
 * encryption. Long-running work returns Completable or Single, while the token, fingerprint, root
 * and initialization queries answer synchronously.
 */
package ru.obretec.ebs.core.oldcore.api.security.interactor

import io.reactivex.Completable
import io.reactivex.Single

import ru.obretec.ebs.core.params.api.entity.AppVersion
import ru.obretec.ebs.security.skzi.api.AdditionalCRLs
import ru.obretec.ebs.security.skzi.api.IntegrityFileMap

interface ISecurityInteractor : ISecuritySSL {

    fun initSecurity(): Completable

    fun clearSecurityCache(): Completable

    fun setDeviceToken(token: String)

    fun getSecurityToken(): String

    fun encryptData(data: String): Single<String>

    fun resetSecurity(): Completable

    fun checkIntegrity(): Single<Boolean>

    fun installCertificate(chain: String): Completable

    /**
     * Needs a token besides the version, whereas checkAppVersion takes only the version and yields
     * a Boolean.
     */
    fun updateAppVersion(token: String, version: AppVersion): Completable

    fun getSecurityStatus(): Single<Boolean>

    fun loadCrlList(): Single<Void>

    /**
     * Takes a flag alongside the integrity file map, unlike saveIntegrityFiles and
     * uploadIntegrityFiles, which take only the map.
     */
    fun applyIntegrityPolicy(enabled: Boolean, integrityFiles: IntegrityFileMap): Completable

    fun lockSecurity(): Completable

    fun unlockWithPin(password: String): Completable

    fun getCertificateFingerprint(): String

    fun removeCertificates(): Completable

    fun importKeyPair(alias: String, pinCode: String): Completable

    fun saveIntegrityFiles(fileList: IntegrityFileMap): Completable

    fun loadCertificates(): Single<*>

    fun addCrls(crlResults: AdditionalCRLs): Completable

    fun uploadIntegrityFiles(fileList: IntegrityFileMap): Completable

    fun checkAppVersion(version: AppVersion): Single<Boolean>

    fun verifySignature(): Completable

    fun isDeviceRooted(): Boolean

    fun isInitialized(): Boolean

    fun verifyCertificate(chain: String): Single<Boolean>
}
