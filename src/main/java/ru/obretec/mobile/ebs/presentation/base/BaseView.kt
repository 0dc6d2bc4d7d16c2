package ru.obretec.mobile.ebs.presentation.base

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * The error placeholder every screen has: shown with its actions, and hidden again. The bodies
 * are empty so views without a placeholder (widgets) can fall back to them.
 */
interface BaseView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog? = null,
        retryAction: (() -> Unit)? = null,
        exitAction: (() -> Unit)? = null,
        homeAction: (() -> Unit)? = null,
        redirectAction: (() -> Unit)? = null,
        keepOnExit: Boolean = false,
        fallBackMessageId: Int = 0,
        closeAction: (() -> Unit)? = null
    ) {
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideErrorInfo() {
    }
}
