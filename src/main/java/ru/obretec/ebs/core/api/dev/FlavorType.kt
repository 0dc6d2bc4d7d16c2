/*
 * Enumerates the four build environments; all lists them in declaration order.
 */
package ru.obretec.ebs.core.api.dev

enum class FlavorType {
    PROD,
    TCODGOSTENV,
    INTGOSTENV,
    PRODLOG;

    companion object {
        val all = listOf(PROD, TCODGOSTENV, INTGOSTENV, PRODLOG)
    }
}
