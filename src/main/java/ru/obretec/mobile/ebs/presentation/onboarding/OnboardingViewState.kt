/*
 * Buffers OnboardingView's commands: slide progress, the current slide, the slide content, and the
 * error page shown or hidden. All use AddToEndSingleStrategy tagged by method name, so while no
 * view is attached only each method's last call survives. Progress set to 0.25, then 0.5, then 1.0
 * leaves a single command with 1.0 to replay.
 */
package ru.obretec.mobile.ebs.presentation.onboarding

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.onboarding.OnboadringContent

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `OnboardingView$$State` : MvpViewState<OnboardingView>(), OnboardingView {

    override fun setCurrentSlideProgress(progress: Float) {
        val command = SetCurrentSlideProgressCommand(progress)
        // Buffered before the view check, so progress set while detached reaches the next view.
        viewCommands.beforeApply(command)

        // With no view attached, the latest progress waits in the buffer.
        if (hasNotView()) return

        views.forEach { it.setCurrentSlideProgress(progress) }

        viewCommands.afterApply(command)
    }

    /**
     * Replay keeps the order of the last calls: if content is set again after the position, the
     * position is applied first on reattach.
     */
    override fun setCurrentOnboardingItem(position: Int) {
        val command = SetCurrentOnboardingItemCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setCurrentOnboardingItem(position) }

        viewCommands.afterApply(command)
    }

    /**
     * The command keeps this list itself and hands it to every view that attaches later.
     */
    override fun setOnboardingContent(content: List<OnboadringContent>) {
        val command = SetOnboardingContentCommand(content)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setOnboardingContent(content) }

        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the nullable log and each optional action, so a replayed error page offers
     * the same retry, exit, home, redirect and close choices.
     */
    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

        viewCommands.afterApply(command)
    }

    /**
     * Its tag differs from showErrorInfo's, so hiding doesn't remove the buffered error; both
     * replay in the order last called.
     */
    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the Float as given; nothing here limits its range.
     */
    inner class SetCurrentSlideProgressCommand(val progress: Float) : ViewCommand<OnboardingView>(
        "setCurrentSlideProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OnboardingView) {
            view.setCurrentSlideProgress(progress)
        }
    }

    inner class SetCurrentOnboardingItemCommand(val position: Int) : ViewCommand<OnboardingView>(
        "setCurrentOnboardingItem",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OnboardingView) {
            view.setCurrentOnboardingItem(position)
        }
    }

    /**
     * Tagged setOnboardingContent, so a new content list replaces the buffered one.
     */
    inner class SetOnboardingContentCommand(val content: List<OnboadringContent>) : ViewCommand<OnboardingView>(
        "setOnboardingContent",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OnboardingView) {
            view.setOnboardingContent(content)
        }
    }

    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<OnboardingView>(
        "showErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OnboardingView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    inner class HideErrorInfoCommand : ViewCommand<OnboardingView>(
        "hideErrorInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OnboardingView) {
            view.hideErrorInfo()
        }
    }
}
