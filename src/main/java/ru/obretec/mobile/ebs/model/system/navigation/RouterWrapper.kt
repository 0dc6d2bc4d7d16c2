package ru.obretec.mobile.ebs.model.system.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Router

/**
 * Cicerone's Router with its command buffer opened to BaseRouter, so the app's own commands
 * reach the navigator through the same queue as the standard ones.
 */
class RouterWrapper : Router() {
    fun execute(vararg commands: Command) {
        executeCommands(*commands)
    }
}
