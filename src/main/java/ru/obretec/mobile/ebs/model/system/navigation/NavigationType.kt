/*
 * Names three ways to open a screen, like BaseRouter's newRootScreen, replaceScreen and
 * navigateTo.
 */
package ru.obretec.mobile.ebs.model.system.navigation

enum class NavigationType {
    NEW_ROOT,
    REPLACE_SCREEN,
    NAVIGATE_TO
}
