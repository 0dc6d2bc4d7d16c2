/*
 * Names each stage of the crypto library initialization with a Russian description, which toString
 * returns so log lines show the description rather than the constant name.
 */
package ru.obretec.ebs.core.api.security.interactor

enum class SkziLibInitializationPhase(val description: String) {
    TRUST_ENVIRONMENT("Перерасчет контрольных сумм файлов приложения"),
    INIT_ENGINE("Настройка движка криптобиблиотеки"),
    INIT_OSSL("Настройка OSSL в криптобиблиотеке"),
    CHECK_REGISTRATION("Установка данных регистрации криптобиблиотеки"),
    REGISTER("Регистрация криптобиблиотеки"),
    LOAD_CAS("Загрузка сертификата клиента и ключа в контекст SSL"),
    WHOLE_INIT("Весь процесс инициализации криптобиблиотеки");

    override fun toString(): String = description
}
