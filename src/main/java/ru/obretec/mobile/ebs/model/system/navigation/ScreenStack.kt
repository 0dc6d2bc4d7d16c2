package ru.obretec.mobile.ebs.model.system.navigation

import com.github.terrakok.cicerone.Screen

/**
 * Screens waiting their turn: pop takes them in the order they were given.
 */
class ScreenStack(vararg screens: Screen) {
    private val screens = ArrayDeque(screens.toList())

    fun push(vararg screens: Screen) {
        this.screens.addAll(screens)
    }

    fun pop(): Screen? = screens.removeFirstOrNull()
}
