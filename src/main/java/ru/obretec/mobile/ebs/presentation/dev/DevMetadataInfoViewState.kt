/*
 * Relays DevMetadataInfoPresenter's calls to the attached metadata views and remembers the calls a
 * newly attached view must receive. Each override wraps its arguments in an inner ViewCommand,
 * registers it through beforeApply, stops if no view is attached, and otherwise calls the method
 * on every attached view before afterApply. Commands built with AddToEndSingleStrategy stay
 * queued, only the newest of each command class, and are replayed on attach. ShowMessageCommand
 * uses SkipStrategy and is not kept.
 */
package ru.obretec.mobile.ebs.presentation.dev

import androidx.annotation.IdRes

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

class `DevMetadataInfoView$$State` : MvpViewState<DevMetadataInfoView>(), DevMetadataInfoView {

    override fun showErrorInfo(
        info: ErrorInfo,
        log: ExceptionLog?,
        primaryAction: (() -> Unit)?,
        secondaryAction: (() -> Unit)?,
        tertiaryAction: (() -> Unit)?,
        quaternaryAction: (() -> Unit)?,
        cancelable: Boolean,
        @IdRes contentRes: Int,
        finalAction: (() -> Unit)?
    ) {
        val command =
            ShowErrorInfoCommand(
                info,
                log,
                primaryAction,
                secondaryAction,
                tertiaryAction,
                quaternaryAction,
                cancelable,
                contentRes,
                finalAction
            )
        viewCommands.beforeApply(command)
        // When no view is attached, beforeApply has already queued the command for replay, and
        // afterApply is not called for it.
        if (hasNotView()) return
        for (view in views) {
            view.showErrorInfo(
                info, log,
                primaryAction,
                secondaryAction,
                tertiaryAction,
                quaternaryAction,
                cancelable,
                contentRes,
                finalAction
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * A second call replaces the earlier ShowMetadataInfoCommand in the queue, so a view that
     * attaches later receives only the latest metadata, not each one in turn.
     */
    override fun showMetadataInfo(metadata: MetaData) {
        val command = ShowMetadataInfoCommand(metadata)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMetadataInfo(metadata)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Because the strategy is Skip, an error text that arrives while no view is attached is never
     * shown later.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        val command =
            HideErrorInfoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideErrorInfo()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowMetadataInfoCommand(val metadata: MetaData) :
        ViewCommand<DevMetadataInfoView>(
            "showMetadataInfo",
            AddToEndSingleStrategy::class.java
        ) {
        /**
         * A replay calls the same view method with the stored argument, so a view cannot tell a
         * replay from a live call.
         */
        override fun apply(view: DevMetadataInfoView) = view.showMetadataInfo(metadata)
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<DevMetadataInfoView>(
            "showMessage",
            SkipStrategy::class.java
        ) {
        override fun apply(view: DevMetadataInfoView) =
            view.showMessage(message)
    }

    /**
     * Holds the callbacks, info and log for as long as the command stays queued.
     */
    inner class ShowErrorInfoCommand(
        val info: ErrorInfo,
        val log: ExceptionLog?,
        val primaryAction: (() -> Unit)?,
        val secondaryAction: (() -> Unit)?,
        val tertiaryAction: (() -> Unit)?,
        val quaternaryAction: (() -> Unit)?,
        val cancelable: Boolean,
        @IdRes val contentRes: Int,
        val finalAction: (() -> Unit)?
    ) : ViewCommand<DevMetadataInfoView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DevMetadataInfoView) =
            view.showErrorInfo(
                info,
                log,
                primaryAction,
                secondaryAction,
                tertiaryAction,
                quaternaryAction,
                cancelable,
                contentRes,
                finalAction
            )
    }

    /**
     * Takes no arguments; it is queued like the show command but as a different class, so neither
     * removes the other.
     */
    inner class HideErrorInfoCommand :
        ViewCommand<DevMetadataInfoView>(
            "hideErrorInfo",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: DevMetadataInfoView) = view.hideErrorInfo()
    }

}
