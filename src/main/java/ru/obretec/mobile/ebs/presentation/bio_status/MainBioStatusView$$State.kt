/*
 * Stands between MainBioStatusPresenter and its widget. Every call the presenter makes on
 * viewState lands here and is kept as a command in the queue. The command reaches the widget at
 * once if it is attached, or by replay when it attaches. Each method follows the same order: build
 * the command from its arguments, call viewCommands.beforeApply, stop if no view is attached, call
 * every attached view, then call viewCommands.afterApply. Every command is built with
 * AddToEndSingleStrategy. A command's tag comes from the view's annotation where one gives a tag,
 * and from the method name otherwise.
 */
package ru.obretec.mobile.ebs.presentation.bio_status

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatusAttribute

/**
 * Records each command, applies it to the attached views and replays it by its strategy.
 */
class `MainBioStatusView$$State` : MvpViewState<MainBioStatusView>(), MainBioStatusView {

    /**
     * This is the title overload from MainBioStatusView, with its own command class and the tag
     * "statusTitle", separate from the String overload below. MainBioStatusPresenter calls it with
     * showBiometryTitle = true.
     */
    override fun setStatusText(titleRes: Int?, showBiometryTitle: Boolean) {
        val command = SetStatusTitleCommand(titleRes, showBiometryTitle)
        // beforeApply comes before the view check, so the call is kept even while the widget is
        // detached.
        viewCommands.beforeApply(command)

        // When no view is attached, the command waits in the queue for the next attach, and
        // afterApply is skipped.
        if (hasNotView()) return

        // Every attached view receives the call, not only the first.
        views.forEach { it.setStatusText(titleRes, showBiometryTitle) }

        viewCommands.afterApply(command)
    }

    /**
     * This is the String overload from BaseBioStatusView; showContent calls it with a resolved
     * string or with null.
     */
    override fun setStatusText(text: String?) {
        val command = SetStatusTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setStatusText(text) }

        viewCommands.afterApply(command)
    }

    /**
     * iconRes may be null; the command stores the null and replays it unchanged.
     */
    override fun setStatusIcon(iconRes: Int?) {
        val command = SetStatusIconCommand(iconRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setStatusIcon(iconRes) }

        viewCommands.afterApply(command)
    }

    /**
     * The command stores the list reference itself, so replay hands the view the same list object.
     */
    override fun setAttributes(attrs: List<BioStatusAttribute>) {
        val command = SetAttributesCommand(attrs)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setAttributes(attrs) }

        viewCommands.afterApply(command)
    }

    override fun setActionText(textRes: Int?) {
        val command = SetActionTextCommand(textRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setActionText(textRes) }

        viewCommands.afterApply(command)
    }

    override fun setArrowVisibility(visible: Boolean) {
        val command = SetArrowVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setArrowVisibility(visible) }

        viewCommands.afterApply(command)
    }

    /**
     * observeUserInfo calls this from doOnSubscribe; hideLoading then follows from the subscriber,
     * on success or on error.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoading() }

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideLoading() }

        viewCommands.afterApply(command)
    }

    /**
     * show and hide come from the presenters, from showContent and from the base class's error
     * path.
     */
    override fun show() {
        val command = ShowCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.show() }

        viewCommands.afterApply(command)
    }

    override fun hide() {
        val command = HideCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hide() }

        viewCommands.afterApply(command)
    }

    /**
     * setContainerBackground and setPlaceholderBackground are declared by BaseBioStatusView, and
     * both carry the tag "background".
     */
    override fun setContainerBackground(resId: Int) {
        val command = SetContainerBackgroundCommand(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setContainerBackground(resId) }

        viewCommands.afterApply(command)
    }

    override fun setPlaceholderBackground() {
        val command = SetPlaceholderBackgroundCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setPlaceholderBackground() }

        viewCommands.afterApply(command)
    }

    /**
     * All nine arguments, lambdas included, are kept in the command, so a replayed error
     * placeholder keeps the same actions.
     */
    override fun showErrorInfo(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?, homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int, closeAction: (() -> Unit)?) {
        val command = ShowErrorInfoCommand(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction) }

        viewCommands.afterApply(command)
    }

    override fun hideErrorInfo() {
        val command = HideErrorInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideErrorInfo() }

        viewCommands.afterApply(command)
    }

    /**
     * The tag "statusTitle" comes from the annotation on MainBioStatusView.setStatusText; replay
     * passes the title resource and the flag again.
     */
    inner class SetStatusTitleCommand(val titleRes: Int?, val showBiometryTitle: Boolean) : ViewCommand<MainBioStatusView>("statusTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.setStatusText(titleRes, showBiometryTitle)
        }
    }

    /**
     * The tag is the method name, since this method has no annotation of its own in
     * BaseBioStatusView.
     */
    inner class SetStatusTextCommand(val text: String?) : ViewCommand<MainBioStatusView>("setStatusText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.setStatusText(text)
        }
    }

    inner class SetStatusIconCommand(val iconRes: Int?) : ViewCommand<MainBioStatusView>("setStatusIcon", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.setStatusIcon(iconRes)
        }
    }

    inner class SetAttributesCommand(val attrs: List<BioStatusAttribute>) : ViewCommand<MainBioStatusView>("setAttributes", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.setAttributes(attrs)
        }
    }

    inner class SetActionTextCommand(val textRes: Int?) : ViewCommand<MainBioStatusView>("setActionText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.setActionText(textRes)
        }
    }

    inner class SetArrowVisibilityCommand(val visible: Boolean) : ViewCommand<MainBioStatusView>("setArrowVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.setArrowVisibility(visible)
        }
    }

    /**
     * ShowLoadingCommand and HideLoadingCommand are separate classes with the same tag, "loading".
     * The visibility and background commands below are paired the same way.
     */
    inner class ShowLoadingCommand() : ViewCommand<MainBioStatusView>("loading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand() : ViewCommand<MainBioStatusView>("loading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.hideLoading()
        }
    }

    inner class ShowCommand() : ViewCommand<MainBioStatusView>("visibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.show()
        }
    }

    inner class HideCommand() : ViewCommand<MainBioStatusView>("visibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.hide()
        }
    }

    inner class SetContainerBackgroundCommand(val resId: Int) : ViewCommand<MainBioStatusView>("background", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.setContainerBackground(resId)
        }
    }

    inner class SetPlaceholderBackgroundCommand() : ViewCommand<MainBioStatusView>("background", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.setPlaceholderBackground()
        }
    }

    /**
     * The fields mirror the parameters of BaseView.showErrorInfo one for one, in the same order.
     */
    inner class ShowErrorInfoCommand(val errorInfo: ErrorInfo, val exceptionLog: ExceptionLog?, val retryAction: (() -> Unit)?, val exitAction: (() -> Unit)?, val homeAction: (() -> Unit)?, val redirectAction: (() -> Unit)?, val keepOnExit: Boolean, val fallBackMessageId: Int, val closeAction: (() -> Unit)?) : ViewCommand<MainBioStatusView>("showErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.showErrorInfo(errorInfo, exceptionLog, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, closeAction)
        }
    }

    /**
     * Like each command class above, apply only forwards the call; all queue handling stays in the
     * methods above.
     */
    inner class HideErrorInfoCommand() : ViewCommand<MainBioStatusView>("hideErrorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainBioStatusView) {
            view.hideErrorInfo()
        }
    }
}
