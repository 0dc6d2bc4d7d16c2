/*
 * Stands in for IServiceRepository with canned services, artificial delays and scripted failures,
 * so screens can be driven through their loading, empty and error states without a backend. One
 * mutable counter, requestCount, is read and advanced by both alternatingError and loadNext, so
 * calls to either method shift the outcomes the other produces. buildServices creates a fresh
 * five-item list on every call. getService picks one entry from that list and loadNext returns the
 * whole list. The count, badge and lookup queries return fixed zero or empty values, and
 * observeServiceModel emits one fixed bank model.
 */
package ru.obretec.mobile.ebs.model.repository.service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import ru.obretec.ebs.common.network.InternetConnectionException
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.mobile.ebs.model.entity.service_list.CbsServiceModel
import ru.obretec.mobile.ebs.model.entity.service_list.Service

class ServiceRepositoryMock : IServiceRepository {

    /**
     * Emits an empty list after 1.5 s. With no scheduler passed, RxJava's delay runs on its
     * computation scheduler, so the value arrives off the subscribing thread.
     */
    private fun delayedEmptyList(): Single<List<Service>> =
        Single.just(listOf<Service>())
            .delay(1500, TimeUnit.MILLISECONDS)

    /**
     * Shared by alternatingError and loadNext and never reset, so the pattern of outcomes depends
     * on every earlier call to either method on this instance.
     */
    private var requestCount = 0

    private fun <T : Any> alternatingError(): Single<T> {
        // The counter is incremented before the parity test. The first call makes it 1, which is
        // odd and gives InternetConnectionException. The second makes it 2, which gives the
        // generic Exception. Any loadNext calls in between change which branch comes next.
        return if (++requestCount % 2 == 0) {
            Single.error(Exception("AAA"))
        } else {
            Single.error(InternetConnectionException())
        }
    }

    private fun <T : Any> networkError(): Single<T> {
        // The connection exception is only the cause of a plain Exception here. A subscriber that
        // type-checks the error itself against InternetConnectionException will not match; only
        // its cause will.
        return Single.error(Exception(InternetConnectionException()))
    }

    /**
     * The list order matches categoryId 0 through 4, so index n holds the service whose categoryId
     * is n. The entries vary bio types (the last has none), main button status (absent on some),
     * share image path (empty on some) and button block type (MAP or LINK with a url), so
     * different card and detail layouts can be exercised.
     */
    private fun buildServices(): List<Service> = arrayOf(
        Service(
            categoryId = 0,
            onOffBioTypes = listOf(BioType.CONFIRMED),
            providerTitle = "Сайт правительства Москвы",
            serviceTitle = "Доступ к электронной медицинской карте",
            serviceDescriptionShort = "Сайт правительства Москвы",
            shareImagePath = "/upload/uf/796/copy_3x.png",
            blocks = listOf(
                Service.BlockEntity(
                    type = Service.BlockType.DESCRIPTION,
                    title = "Описание услуги",
                    description = "<h2>Получите</h2> доступ к электронной медицинской карте \nпри помощи стандартной биометрии.<a href=\"https://yandex.ru\">Яндекс</a>"
                ),

                Service.BlockEntity(
                    type = Service.BlockType.BUTTON_BLOCK,
                    buttonEntity = Service.BlockEntity.ButtonEntity(
                        type = Service.ButtonType.MAP,
                        text = "показать отделения"
                    ),
                    description = "Посмотреть на карте адреса отделений банка, их\u00a0рабочее расписание."
                )
            )
        ),
        Service(
            categoryId = 1,
            onOffBioTypes = listOf(BioType.STANDARD),
            providerTitle = "Сайт правительства Москвы",
            serviceTitle = "Вклад “Особый”",
            serviceDescriptionShort = "Сайт правительства Москвы",
            buttonStatus = Service.MainButtonEntity(Service.MainButtonType.STANDARD),
            shareImagePath = "",
            blocks = listOf(
                Service.BlockEntity(
                    type = Service.BlockType.BENEFIT,
                    benefits = listOf(
                        Service.BlockEntity.Benefit(
                            type = 0,
                            text = "Минимальная ставка",
                            included = "7,5%"
                        ),

                        Service.BlockEntity.Benefit(
                            type = 1,
                            text = "Сумма вклада",
                            included = "100 000 руб."
                        ),

                        Service.BlockEntity.Benefit(
                            type = 2,
                            text = "Минимальный срок",
                            included = "6 месяцев"
                        )
                    )
                ),
                Service.BlockEntity(
                    type = Service.BlockType.DESCRIPTION,
                    title = "Инструкция",
                    description = "Перейдите на сайт mos.ru/medkarta и авторизуйтесь при помощи Единой Биометрической системы."
                ),

                Service.BlockEntity(
                    type = Service.BlockType.BUTTON_BLOCK,
                    buttonEntity = Service.BlockEntity.ButtonEntity(
                        type = Service.ButtonType.MAP,
                        text = "показать отделения"
                    ),
                    description = "Посмотреть на карте адреса отделений банка, их\u00a0рабочее расписание."
                )
            )
        ),
        Service(
            categoryId = 2,
            onOffBioTypes = listOf(BioType.STANDARD_PHOTO_AND_PASS),
            providerTitle = "Сайт правительства Москвы",
            serviceTitle = "Вклад “Надежный”",
            serviceDescriptionShort = "Сайт правительства Москвы",
            buttonStatus = Service.MainButtonEntity(Service.MainButtonType.CONFIRMED),
            shareImagePath = "/upload/uf/796/copy_3x.png",
            blocks = listOf(
                Service.BlockEntity(
                    type = Service.BlockType.BENEFIT,
                    benefits = listOf(
                        Service.BlockEntity.Benefit(
                            type = 0,
                            text = "Формат",
                            included = "Онлайн"
                        ),

                        Service.BlockEntity.Benefit(
                            type = 1,
                            text = "Стоимость",
                            included = "Бесплатно"
                        )
                    )
                ),
                Service.BlockEntity(
                    type = Service.BlockType.DESCRIPTION,
                    title = "Инструкция",
                    description = "Перейдите на сайт mos.ru/medkarta и авторизуйтесь при помощи Единой Биометрической системы."
                )
            )
        ),
        Service(
            categoryId = 3,
            onOffBioTypes = listOf(BioType.SIMPLIFIED),
            providerTitle = "Сайт правительства Москвы",
            serviceTitle = "Вклад “Сберегательный”",
            serviceDescriptionShort = "Сайт правительства Москвы",
            shareImagePath = "",
            blocks = listOf(
                Service.BlockEntity(
                    type = Service.BlockType.BENEFIT,
                    benefits = listOf(
                        Service.BlockEntity.Benefit(
                            type = 0,
                            text = "Формат",
                            included = "Онлайн"
                        ),

                        Service.BlockEntity.Benefit(
                            type = 1,
                            text = "Стоимость",
                            included = "Бесплатно"
                        )
                    )
                ),
                Service.BlockEntity(
                    type = Service.BlockType.DESCRIPTION,
                    title = "Инструкция",
                    description = "Перейдите на сайт mos.ru/medkarta и авторизуйтесь при помощи Единой Биометрической системы."
                ),

                Service.BlockEntity(
                    type = Service.BlockType.BUTTON_BLOCK,
                    buttonEntity = Service.BlockEntity.ButtonEntity(
                        type = Service.ButtonType.LINK,
                        url = "https://yandex.ru",
                        text = "показать отделения"
                    ),
                    description = "Посмотреть на карте адреса отделений банка, их\u00a0рабочее расписание."
                )
            )
        ),
        Service(
            categoryId = 4,
            onOffBioTypes = emptyList(),
            providerTitle = "Сайт правительства Москвы",
            serviceTitle = "Вклад “Доступный”",
            serviceDescriptionShort = "Сайт правительства Москвы",
            shareImagePath = "",
            blocks = listOf(
                Service.BlockEntity(
                    type = Service.BlockType.BENEFIT,
                    benefits = listOf(
                        Service.BlockEntity.Benefit(
                            type = 0,
                            text = "Формат",
                            included = "Онлайн"
                        ),

                        Service.BlockEntity.Benefit(
                            type = 1,
                            text = "Стоимость",
                            included = "Бесплатно"
                        )
                    )
                ),
                Service.BlockEntity(
                    type = Service.BlockType.DESCRIPTION,
                    title = "Инструкция",
                    description = "Перейдите на сайт mos.ru/medkarta и авторизуйтесь при помощи Единой Биометрической системы."
                ),

                Service.BlockEntity(
                    type = Service.BlockType.BUTTON_BLOCK,
                    buttonEntity = Service.BlockEntity.ButtonEntity(
                        type = Service.ButtonType.LINK,
                        url = "https://yandex.ru",
                        text = "показать отделения"
                    ),
                    description = "Посмотреть на карте адреса отделений банка, их\u00a0рабочее расписание."
                )
            )
        )
    ).asList()

    override fun getService(serviceId: Int): Single<Service> {
        // Each call flips a coin. If it lands on success, the service is emitted after 1.5 s.
        // Otherwise the call fails through alternatingError, which also advances requestCount at
        // call time rather than at subscription.
        return if (Random.nextBoolean()) {
            // buildServices()[serviceId] is evaluated when getService is called, before any Single
            // exists. A serviceId outside 0..4 therefore throws IndexOutOfBoundsException straight
            // to the caller instead of arriving as an onError signal.
            Single.just(
                buildServices()[serviceId]
            )
                .delay(1500, TimeUnit.MILLISECONDS)
        } else {
            // The delay operator is applied to the error branch as well, mirroring the success
            // branch.
            alternatingError<Service>()
                .delay(1500, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Always zero, whatever the service list holds.
     */
    override fun getServiceCount(): Single<Long> =
        Single.just(0L)

    /**
     * Always zero.
     */
    override fun getBadgeCount(): Single<Long> =
        Single.just(0L)

    /**
     * The id, including null, is ignored, and the result is always an empty list.
     */
    override fun getServicesById(id: Int?): Single<List<Service>> =
        Single.just(listOf<Service>())

    /**
     * All three arguments are ignored. A Single holding a one-element list is converted to an
     * Observable, so subscribers get exactly one emission followed by completion, with no delay.
     */
    override fun observeServiceModel(
        sessionId: String,
        active: Boolean,
        loading: Boolean
    ): Observable<List<CbsServiceModel>>  = Single.just(listOf(CbsServiceModel(
            id = 123,
            title = "Сбербанк",
            bankProviderBik = "1037739010891",
            symbolCode = "SBER_M",
            titleService = "Биометрия со Сбер",
            descriptionService = "Пользуйтесь услугами банка без паспорта, карты и телефона",
            descriptionHowToSub = "Как подключить сервис",
            howToListRu = listOf(
                "Оплачивайте покупки улыбкой – достаточно посмотреть в камеру терминала",
                "Пользуйтесь банкоматами без карты и телефона"
            ),
            howToListEn = listOf(
                "Дайте согласие на обработку данных банком",
                "Дождитесь подтверждения от Сбера",
                "Перейдите по ссылке из уведомления и завершите настройку биометрии",
            ),
            moreInfo = "",
            url = "",
            urlStores = "",
        )) ).toObservable()

    override fun markComplete(): Completable {
        // Completes immediately without touching requestCount or any other state.
        return Completable.complete()
    }

    // Depending on the request counter returns the mock list, a network error or a delayed empty list
    override fun loadNext(): Single<List<Service>> {
        // Tracing the counter from 0: 0 gives the full list, 1 gives an empty list (1 % 3 = 1), 2
        // gives the list, 3 gives the network error (3 % 3 = 0), 4 gives the list and 5 gives an
        // empty list. The cycle then repeats every six calls, but only if no alternatingError call
        // has advanced the counter in between.
        return when (requestCount % 2) {
            0 -> {
                // The counter advances when loadNext is called, not when the Single is subscribed.
                // Resubscribing to the same returned Single replays the same outcome without
                // moving the sequence. This branch emits the list immediately with no delay.
                requestCount++
                Single.just(buildServices())
            }
            else -> when (requestCount % 3) {
                // Reached only for odd counts that are multiples of three, such as 3, 9 and 15.
                // This makes the failure one call in six for a fresh instance.
                0 -> {
                    requestCount++
                    networkError()
                }
                else -> {
                    // Odd counts not divisible by three, such as 1, 5 and 7, land here and give
                    // the delayed empty list, which exercises the end-of-list or empty state.
                    requestCount++
                    delayedEmptyList()
                }
            }
        }
    }
}
