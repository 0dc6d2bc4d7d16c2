/*
 * Buffers AppSettingsView's single call: the command goes through beforeApply, reaches the
 * attached views, then goes through afterApply; with no view attached it waits for replay.
 */
package ru.obretec.mobile.ebs.presentation.app_settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `AppSettingsView$$State` : MvpViewState<AppSettingsView>(), AppSettingsView {

    override fun setAdditionalSecurityVisible(visible: Boolean) {
        val command = SetAdditionalSecurityVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setAdditionalSecurityVisible(visible) }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest value, so if updateMenu runs twice, first false
     * and then true, a re-attached view gets just true.
     */
    inner class SetAdditionalSecurityVisibleCommand(val visible: Boolean) : ViewCommand<AppSettingsView>(
        "setAdditionalSecurityVisible",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AppSettingsView) {
            view.setAdditionalSecurityVisible(visible)
        }
    }
}
