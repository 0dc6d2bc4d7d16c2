package ru.obretec.ebs.core.api.registration.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.obretec.ebs.core.api.person.entity.AgreementType
import ru.obretec.ebs.core.api.registration.entity.AnonymousCertificateModel
import ru.obretec.ebs.core.api.registration.entity.EsiaUserName
import ru.obretec.ebs.core.api.registration.entity.RegistrationEvent
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel

/**
 * Интерфейс для бизнес-логики процесса регистрации пользователя
 */
interface IRegistrationInteractor {

    /**
     * Поток с текущим статусом регистрации пользователи
     */
    fun observeState(): Observable<RegistrationStatus>

    /**
     * RegistrationEvent values come here, separate from the RegistrationStatus stream of
     * observeState.
     */
    fun observeEvents(): Observable<RegistrationEvent>

    /**
     * Returns Unit, so posting gives the caller no result or error.
     */
    fun postEvent(event: RegistrationEvent)

    /**
     * Сброс регистрации на старт
     */
    fun reset()

    /**
     * Проверяет был ли зарегистрирован пользователь
     * true - пользователь уже зарегистрирован, любой другой вариант - нет
     */
    fun isRegistered(): Boolean

    /**
     * Проверяет текущий статус регистрации пользователя
     */
    fun getStatus(): RegistrationStatus


    /**
     * Проверяет регистрацию пользователя
     */
    fun checkRegistration(): Single<RegistrationStatusResponse>

    /**
     * Проверяет телефон пользователя
     */
    fun checkPhone(phone: String): Single<UserInfo?>

    /**
     * Авторизация с паролем
     */
    fun login(phone: String, password: String): Single<UserInfo?>

    /**
     * Отправляем код, для подтверждения пользователя
     */
    fun confirmCode(code: String): Completable

    /**
     * Получаем регистрационной данные пользователя
     */
    fun getRegistrationInfo(): Single<UserInfo>

    /**
     * Получаем информацию о пользователе
     */
    fun getUser(): UserInfo

    /**
     * Безусловно отправляет запрос на получение регистрационной формы
     */
    fun fetchProfile(): Single<UserInvestProfile>

    /**
     * Принимаем соглашение
     */
    fun acceptAgreement(type: AgreementType): Single<RegistrationPerson>

    /**
     * Запрашиваем загрузку списка соглашения
     */
    fun loadAgreements(): Single<RegistrationPerson>

    /**
     * Получаем список возможных для авторизации сервисов
     */
    fun getIdpList(): List<AuthIdentityProviderModel>

    /**
     * Подключаем все возможные способы авторизаций
     */
    fun getAvailableIdps(refresh: Boolean = false): Single<List<AuthIdentityProviderModel>>

    /**
     * Запрашиваем код подтверждения телефона
     */
    fun requestCode(): Single<SendCodeResponse>

    /**
     * Отправляем код, для подтверждения телефона
     */
    fun sendCode(code: String): Completable

    /**
     * Завершаем регистрацию
     */
    fun finishRegistration(): Completable

    /**
     * Отменяем регистрацию
     */
    fun cancelRegistration(): Completable

    /**
     * Флоу обновления информации о пользователе
     */
    fun getUserInfo(needCheck: Boolean = false, invokeNow: Boolean = false): Observable<UserInfo>

    /**
     * Флоу обновления статуса регистрации
     */
    fun getRegistrationStatus(
        needCheck: Boolean = false,
        invokeNow: Boolean = false
    ): Observable<RegistrationStatus>

    /**
     * Поток ошибок запросов при регистрации
     */
    fun observeErrors(): Observable<Throwable>

    /**
     * Emits exactly one EsiaAuthUrlResponse or an error.
     */
    fun requestAnonymousCertificate(certificate: AnonymousCertificateModel): Single<EsiaAuthUrlResponse>



    /**
     * Emits exactly one IdpConfigResponse or an error.
     */
    fun getConfig(): Single<IdpConfigResponse>

    /**
     * Returns synchronously and non-null, so an EsiaUserName must already be obtainable when this
     * is called.
     */
    fun getEsiaUserName(): EsiaUserName
}
