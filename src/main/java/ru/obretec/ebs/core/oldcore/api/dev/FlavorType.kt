/*
 * Enumerates four build environments; the companion's all list repeats every constant in
 * declaration order.
 */
package ru.obretec.ebs.core.oldcore.api.dev

/**
 * перечисление окружений сборки
 */
enum class FlavorType {

    PROD,

    TCODGOSTENV,

    INTGOSTENV,

    PRODLOG;

    companion object {
        val all = listOf(
            PROD, TCODGOSTENV, INTGOSTENV, PRODLOG
        )
    }
}
