/*
 * Buffers and forwards every call made on the self-registration debug view, so that a view
 * attached later still gets the right state. Each override wraps its arguments in a ViewCommand
 * and hands it to viewCommands.beforeApply, so the queue can store it according to its strategy.
 * It returns early when no view is attached; otherwise it calls the same method on every attached
 * view and ends with afterApply, so the strategy can drop commands that must not be replayed. The
 * inner command classes hold the arguments and reapply them through apply when Moxy restores a
 * view.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.dev.CodeState
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * @see DevSelfRegView
 */
open class `DevSelfRegView$$State` : MvpViewState<DevSelfRegView>(), DevSelfRegView {

    /**
     * Uses SkipStrategy, so the command is not kept: a message sent while no view is attached is
     * lost rather than shown later.
     */
    override fun showMessage(messageId: Int) {
        val command = ShowMessageCommand(messageId)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued (unless its strategy skips it) and
        // afterApply is never reached; Moxy replays the queue when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.showMessage(messageId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new call replaces any earlier queued
     * InitBkkSessionErrorCommand, so a re-attached view sees only the last flag, e.g. calls with
     * true and then false replay only false.
     */
    override fun initBkkSessionError(sessionError: Boolean) {
        val command = InitBkkSessionErrorCommand(sessionError)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initBkkSessionError(sessionError)
        }

        viewCommands.afterApply(command)
    }

    override fun initCopyPhotoToSharedStorage(copyPhotoToSharedStorage: Boolean) {
        val command = InitCopyPhotoToSharedStorageCommand(copyPhotoToSharedStorage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initCopyPhotoToSharedStorage(copyPhotoToSharedStorage)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Same single-latest rule: only the most recent code survives in the queue for a later view.
     */
    override fun initCode(code: CodeState) {
        val command = InitCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initCode(code)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        onFirstAction: (() -> Unit)?,
        onSecondAction: (() -> Unit)?,
        onThirdAction: (() -> Unit)?,
        onFourthAction: (() -> Unit)?,
        flag: Boolean,
        code: Int,
        onFifthAction: (() -> Unit)?
    ) {
        // The command captures all five callbacks, so they stay reachable while it is queued and
        // are handed again to a view restored later.
        val command = ShowErrorInfoCommand(
            errorInfo, exceptionLog, onFirstAction, onSecondAction, onThirdAction,
            onFourthAction, flag, code, onFifthAction
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorInfo(
                errorInfo, exceptionLog, onFirstAction, onSecondAction, onThirdAction,
                onFourthAction, flag, code, onFifthAction
            )
        }

        viewCommands.afterApply(command)
    }

    /**
     * Show and hide are separate command classes, so both can stay queued; AddToEndSingleStrategy
     * moves the newest of each to the end, and replay follows that order, so a hide issued after a
     * show leaves the error hidden.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideErrorInfo()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag and strategy passed to ViewCommand decide how the command is queued; apply only
     * repeats the call on the given view.
     */
    inner class ShowMessageCommand(val messageId: Int) :
        ViewCommand<DevSelfRegView>("showMessage", SkipStrategy::class.java) {

        override fun apply(view: DevSelfRegView) {
            view.showMessage(messageId)
        }
    }

    inner class InitBkkSessionErrorCommand(val sessionError: Boolean) :
        ViewCommand<DevSelfRegView>("initBkkSessionError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevSelfRegView) {
            view.initBkkSessionError(sessionError)
        }
    }

    inner class InitCopyPhotoToSharedStorageCommand(val copyPhotoToSharedStorage: Boolean) :
        ViewCommand<DevSelfRegView>("initCopyPhotoToSharedStorage",
            AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevSelfRegView) {
            view.initCopyPhotoToSharedStorage(copyPhotoToSharedStorage)
        }
    }

    inner class InitCodeCommand(val code: CodeState) :
        ViewCommand<DevSelfRegView>("initCode", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevSelfRegView) {
            view.initCode(code)
        }
    }

    inner class ShowErrorInfoCommand(
        val errorInfo: ErrorInfo,
        val exceptionLog: ExceptionLog?,
        val onFirstAction: (() -> Unit)?,
        val onSecondAction: (() -> Unit)?,
        val onThirdAction: (() -> Unit)?,
        val onFourthAction: (() -> Unit)?,
        val flag: Boolean,
        val code: Int,
        val onFifthAction: (() -> Unit)?
    ) : ViewCommand<DevSelfRegView>("showErrorInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevSelfRegView) {
            view.showErrorInfo(
                errorInfo,
                exceptionLog,
                onFirstAction,
                onSecondAction,
                onThirdAction,
                onFourthAction,
                flag,
                code,
                onFifthAction
            )
        }
    }

    inner class HideErrorInfoCommand
        : ViewCommand<DevSelfRegView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: DevSelfRegView) {
            view.hideErrorInfo()
        }
    }
}
