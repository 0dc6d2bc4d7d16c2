package ru.obretec.mobile.ebs.model.system.navigation

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Screen

/**
 * The standard transitions over one RouterWrapper; AppRouter overrides them to hold them back
 * behind a disclaimer.
 */
open class BaseRouter(val router: RouterWrapper) {

    open fun navigateTo(screen: Screen) = router.navigateTo(screen)

    open fun newRootScreen(screen: Screen) = router.newRootScreen(screen)

    open fun replaceScreen(screen: Screen) = router.replaceScreen(screen)

    open fun newRootChain(vararg screens: Screen) = router.newRootChain(*screens)

    /**
     * Adds the screen on top of the stack; null adds nothing.
     */
    open fun addScreen(screen: Screen?) {
        screen?.let { executeCommands(Forward(it)) }
    }

    fun back() = executeCommands(Back())

    protected fun executeCommands(vararg commands: Command) = router.execute(*commands)
}
