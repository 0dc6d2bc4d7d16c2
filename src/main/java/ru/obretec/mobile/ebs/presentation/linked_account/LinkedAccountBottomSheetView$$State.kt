/*
 * Buffers the sheet's single close call: OneExecutionStateStrategy queues it in beforeApply and
 * drops it in afterApply, so it reaches the views once. With no view attached, the early return
 * leaves it queued until a view attaches.
 */
package ru.obretec.mobile.ebs.presentation.linked_account

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `LinkedAccountBottomSheetView$$State` : MvpViewState<LinkedAccountBottomSheetView>(), LinkedAccountBottomSheetView {

    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.close() }

        viewCommands.afterApply(command)
    }

    inner class CloseCommand : ViewCommand<LinkedAccountBottomSheetView>(
        "close",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LinkedAccountBottomSheetView) {
            view.close()
        }
    }
}
