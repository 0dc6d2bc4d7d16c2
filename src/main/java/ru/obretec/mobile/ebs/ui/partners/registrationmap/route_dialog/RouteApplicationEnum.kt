package ru.obretec.mobile.ebs.ui.partners.registrationmap.route_dialog

/**
 * The map app a route to a partner is built in.
 */
enum class RouteApplicationEnum {
    GOOGLE_MAPS,
    YANDEX_MAPS
}
