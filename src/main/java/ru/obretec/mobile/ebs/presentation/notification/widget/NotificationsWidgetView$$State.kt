/*
 * Buffers the notifications widget's commands between NotificationsWidgetPresenter and the widget.
 * Every command uses AddToEndSingleStrategy under its own method name, so a new call replaces only
 * its own earlier call and moves it to the end; no command clears another. A successful non-empty
 * load, for example, calls hideErrorLayout, showLoading, showContent, showItems and
 * hideErrorLayout. That leaves showLoading, showContent, showItems and hideErrorLayout buffered,
 * and a reattached widget replays them in that order.
 */
package ru.obretec.mobile.ebs.presentation.notification.widget

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `NotificationsWidgetView$$State` : MvpViewState<NotificationsWidgetView>(), NotificationsWidgetView {

    override fun hideErrorLayout() {
        val command = HideErrorLayoutCommand()
        // Buffered first, so a call made while the widget is detached is not lost.
        viewCommands.beforeApply(command)

        // With no widget attached, the buffered command waits for the next attach.
        if (hasNotView()) return

        views.forEach { it.hideErrorLayout() }

        viewCommands.afterApply(command)
    }

    /**
     * Sent when a load is subscribed; its buffered copy stays ahead of a later showContent, so a
     * replay ends on content.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoading() }

        viewCommands.afterApply(command)
    }

    /**
     * The log may be null; the command keeps both arguments for replay.
     */
    override fun showError(error: ErrorInfo, log: ExceptionLog?) {
        val command = ShowErrorCommand(error, log)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(error, log) }

        viewCommands.afterApply(command)
    }

    /**
     * The command holds this list object itself, so a replay shows the items of the last call.
     */
    override fun showItems(items: List<*>) {
        val command = ShowItemsCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showItems(items) }

        viewCommands.afterApply(command)
    }

    override fun showPlaceholderIfEmpty() {
        val command = ShowPlaceholderIfEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPlaceholderIfEmpty() }

        viewCommands.afterApply(command)
    }

    /**
     * Sent first on both the success and failure paths of a load, ahead of the items or the error.
     */
    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showContent() }

        viewCommands.afterApply(command)
    }

    override fun showPlaceholder() {
        val command = ShowPlaceholderCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPlaceholder() }

        viewCommands.afterApply(command)
    }

    /**
     * Connection and common errors have separate tags, so a command of one doesn't replace the
     * other's.
     */
    override fun showConnectionError() {
        val command = ShowConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showConnectionError() }

        viewCommands.afterApply(command)
    }

    override fun showCommonError() {
        val command = ShowCommonErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showCommonError() }

        viewCommands.afterApply(command)
    }

    /**
     * Each command's tag is its method name, and that tag is what AddToEndSingleStrategy matches
     * to replace an older copy.
     */
    inner class HideErrorLayoutCommand() : ViewCommand<NotificationsWidgetView>("hideErrorLayout", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsWidgetView) {
            view.hideErrorLayout()
        }
    }

    inner class ShowLoadingCommand() : ViewCommand<NotificationsWidgetView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsWidgetView) {
            view.showLoading()
        }
    }

    inner class ShowErrorCommand(val error: ErrorInfo, val log: ExceptionLog?) : ViewCommand<NotificationsWidgetView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsWidgetView) {
            view.showError(error, log)
        }
    }

    /**
     * Typed List<*>, so the command carries any element type unchecked.
     */
    inner class ShowItemsCommand(val items: List<*>) : ViewCommand<NotificationsWidgetView>("showItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsWidgetView) {
            view.showItems(items)
        }
    }

    inner class ShowPlaceholderIfEmptyCommand() : ViewCommand<NotificationsWidgetView>("showPlaceholderIfEmpty", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsWidgetView) {
            view.showPlaceholderIfEmpty()
        }
    }

    /**
     * Takes no arguments, so every showContent is the same command and only its place in the
     * buffer changes.
     */
    inner class ShowContentCommand() : ViewCommand<NotificationsWidgetView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsWidgetView) {
            view.showContent()
        }
    }

    inner class ShowPlaceholderCommand() : ViewCommand<NotificationsWidgetView>("showPlaceholder", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsWidgetView) {
            view.showPlaceholder()
        }
    }

    inner class ShowConnectionErrorCommand() : ViewCommand<NotificationsWidgetView>("showConnectionError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsWidgetView) {
            view.showConnectionError()
        }
    }

    inner class ShowCommonErrorCommand() : ViewCommand<NotificationsWidgetView>("showCommonError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsWidgetView) {
            view.showCommonError()
        }
    }
}
