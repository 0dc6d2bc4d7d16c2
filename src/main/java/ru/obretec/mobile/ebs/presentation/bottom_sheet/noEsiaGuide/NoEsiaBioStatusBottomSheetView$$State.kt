/*
 * Queues NoEsiaBioStatusBottomSheetView calls under Moxy and runs them on attached views.
 * bindTexts is kept and replayed to each later view, while close runs once, on the current view or
 * on the next to attach.
 */
package ru.obretec.mobile.ebs.presentation.bottom_sheet.noEsiaGuide

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `NoEsiaBioStatusBottomSheetView$$State` : MvpViewState<NoEsiaBioStatusBottomSheetView>(), NoEsiaBioStatusBottomSheetView {

    override fun bindTexts() {
        val command = BindTextsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.bindTexts() }

        viewCommands.afterApply(command)
    }

    /**
     * With no view attached, close stays queued and closes the next view once; afterApply then
     * removes it.
     */
    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.close() }

        viewCommands.afterApply(command)
    }

    /**
     * Replay rebinds the texts on every newly attached view.
     */
    inner class BindTextsCommand() : ViewCommand<NoEsiaBioStatusBottomSheetView>("bindTexts", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusBottomSheetView) {
            view.bindTexts()
        }
    }

    inner class CloseCommand() : ViewCommand<NoEsiaBioStatusBottomSheetView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NoEsiaBioStatusBottomSheetView) {
            view.close()
        }
    }
}
