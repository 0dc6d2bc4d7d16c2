/*
 * Declares what the notifications widget can be told: loading, its item list, content,
 * placeholders and error states. The interface-wide AddToEndSingleStrategy applies to every
 * method, keeping each one's last call for replay.
 */
package ru.obretec.mobile.ebs.presentation.notification.widget

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

@StateStrategyType(AddToEndSingleStrategy::class)
interface NotificationsWidgetView : MvpView {
    fun hideErrorLayout()
    fun showLoading()
    fun showError(error: ErrorInfo, log: ExceptionLog?)
    fun showItems(items: List<*>)
    fun showPlaceholderIfEmpty()
    fun showContent()
    fun showPlaceholder()
    fun showConnectionError()
    fun showCommonError()
}
