package ru.obretec.ebs.core.oldcore.api.app.repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import ru.obretec.ebs.core.oldcore.api.domain.models.IntegrityErrorInfo
import ru.obretec.ebs.core.oldcore.api.registration.entity.IdpType

/**
 * Интерфейс репозитория приложения.
 */
interface IAppRepository {

    /**
     * Состояние сессии пользователя в рамках данной установки приложения.
     */
    fun observeState(): Observable<*>
    /**
     * Subject<*> takes Nothing in onNext, so callers cannot emit states through it without an
     * unchecked cast. They can still subscribe.
     */
    fun getStateSubject(): Subject<*>

    /**
     * Токен авторизации пользователя.
     * @return Токен авторизации.
     */
    fun getToken(): String?
    fun setUserName(value: String?)

    /**
     * Идентификатор сессии пользователя.
     * @return Идентификатор сессии.
     */
    fun getUserId(): String?

    /**
     * Срок действия сессии пользователя.
     * @return Срок действия сессии.
     */
    fun getSessionExpiry(): Long

    /**
     * Признак того, что сессия пользователя просрочена.
     * @return true если сессия просрочена.
     */
    fun isSessionExpired(): Boolean

    /**
     * Идентификатор установки приложения.
     * @return Идентификатор установки приложения.
     */
    fun getDeviceId(): String?

    /**
     * Признак того, что установка приложения зарегистрирована.
     * @return true если установка зарегистрирована.
     */
    fun isDeviceRegistered(): Boolean

    /**
     * Время последней синхронизации.
     * @return Время последней синхронизации.
     */
    fun getLastSyncTime(): Long

    /**
     * Хэш PIN-кода.
     * @return Хэш PIN-кода.
     */
    fun getPinHash(): String?

    /**
     * Признак того, что PIN-код установлен.
     * @return true если PIN-код установлен.
     */
    fun isPinSet(): Boolean

    /**
     * Признак того, что авторизация включена.
     */
    fun isAutoLogin(): Boolean

    /**
     * Признак того, что вход по биометрии разрешён.
     */
    fun isBiometricEnabled(): Boolean

    /**
     * Nullable list, so null and an empty list are distinct stored values. setCertificates accepts
     * both.
     */
    fun getCertificates(): List<*>?

    fun getIntegrityError(): IntegrityErrorInfo?

    fun getIdpType(): IdpType?

    /**
     * Признак того, что приложение прошло первичную настройку.
     */
    fun isOnboarded(): Boolean

    /**
     * Признак того, что происходит логирование отладочной информации.
     */
    fun isDebugLogging(): Boolean

    /**
     * No setter for this value is declared here, unlike getEmail and setEmail.
     */
    fun getFullName(): String?

    fun getEmail(): String?

    fun getLastError(): String?

    fun getRetryCount(): Int

    fun isTutorialShown(): Boolean

    /**
     * Установка идентификатора сессии.
     * @param value Идентификатор сессии.
     */
    fun setSessionId(value: String?)

    /**
     * Установка времени сессии.
     * @param value Время сессии.
     */
    fun setSessionExpiry(value: Long)

    /**
     * Установка идентификатора установки.
     * @param value Идентификатор установки.
     */
    fun setDeviceId(value: String?)

    /**
     * Установка времени синхронизации.
     * @param value Время синхронизации.
     */
    fun setLastSyncTime(value: Long)

    /**
     * Установка хэша PIN-кода.
     * @param value Хэш PIN-кода.
     */
    fun setPinHash(value: String?)

    fun setAutoLogin(value: Boolean)

    fun setBiometricEnabled(value: Boolean)

    /**
     * Null is accepted, and getIntegrityError declares the same nullable type.
     */
    fun setIntegrityError(value: IntegrityErrorInfo?)

    fun setCertificates(value: List<*>?)

    /**
     * Only a setter is declared, with no matching getter in this interface.
     */
    fun setNotificationsEnabled(enabled: Boolean)

    fun setDebugLogging(value: Boolean)

    fun setEmail(value: String?)

    fun setRetryCount(value: Int)

    fun setTutorialShown(value: Boolean)

    /**
     * Полный сброс данных сессии пользователя
     */
    fun clearSession()

    /**
     * Очистка кэша.
     */
    fun clearCache(): Completable

    /**
     * Takes the same token and IdpType pair as IAppInteractor.registerIdp. Unlike clearSession,
     * the result is a Completable, so callers can observe completion and failure.
     */
    fun saveIdp(token: String, idp: IdpType): Completable
}
