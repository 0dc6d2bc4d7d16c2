/*
 * Declares the security operations for the SKZI cryptographic engine: starting, stopping and
 * resetting it, checking and saving integrity files, managing certificates and CRLs, updating the
 * library and checking version compatibility. It extends ISecuritySSL, so any implementation must
 * also supply the TLS parts for network clients. Work is returned as Rx Completable or Single<*>,
 * so callers subscribe to trigger it, and the Single results carry no declared item type.
 */
package ru.obretec.ebs.core.api.security.interactor

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.params.api.entity.AppVersion
import ru.obretec.ebs.security.skzi.api.AdditionalCRLs
import ru.obretec.ebs.security.skzi.api.IntegrityFileMap

/**
 * Интерактор безопасности
 */
interface ISecurityInteractor : ISecuritySSL {
    /**
     * The item type of this and every other Single<*> here is unspecified, so callers must cast to
     * whatever the implementation emits.
     */
    fun loadStatus(): Single<*>

    /**
     * Инициализация SKZI
     */
    fun initEngine(): Completable

    /**
     * Загрузка контрольных сумм СКЗИ
     */
    fun loadCheckSumInfo(): Single<*>

    /**
     * Загрузка файла по url
     */
    fun fetchRemoteFile(url: String): Single<*>

    fun getSkziVersion(): String

    /**
     * The force flag is only passed through; this interface does not define its effect.
     */
    fun applyIntegrityFiles(force: Boolean, files: IntegrityFileMap): Completable

    /**
     * Проверка целостности файлов СКЗИ
     */
    fun verifyIntegrity(files: IntegrityFileMap): Completable

    fun refreshSecurity(): Completable
    /**
     * Установка клиентского сертификата [certificate]
     */
    fun installCertificate(certificate: String): Completable

    fun registerKey(user: String, keyContainer: String?): Completable

    /**
     * Synchronous, unlike verifyIntegrity, which reports its outcome through a Completable.
     */
    fun isIntegrityValid(): Boolean

    /**
     *  Проверка совместимости версий
     */
    fun checkVersionCompatibility(newVersion: AppVersion): Single<*>

    fun saveIntegrityFiles(intefrityFiles: IntegrityFileMap): Completable

    /**
     * Сброс данных связанных с СКЗИ
     */
    fun resetSecurity(): Completable

    fun fetchSecurityConfig(): Single<*>

    /**
     * Запуск СКЗИ
     */
    fun startEngine(): Completable

    /**
     * Остановка СКЗИ
     */
    fun stopEngine(): Completable

    /**
     * Установка CRL [crls] в хранилище
     */
    fun installCrls(crls: AdditionalCRLs): Completable

    fun loadLibState(): Single<*>

    fun isEngineInited(): Boolean

    fun updateSkziLib(pathToArchive: String, appVersion: AppVersion): Completable

    /**
     * The result is nullable, but setUserId accepts only a non-null id, so clearing the id is not
     * possible through this pair.
     */
    fun getUserId(): String?

    fun setUserId(id: String)

    fun uninstallSkzi(): Completable

    /**
     * Удаление сертификата
     */
    fun removeCertificate(certName: String): Completable

    /**
     * Looks a certificate up by name, while installCertificate takes the certificate content
     * itself.
     */
    fun fetchCertificate(userCertName: String): Single<*>
}
