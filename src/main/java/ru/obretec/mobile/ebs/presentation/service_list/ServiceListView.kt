/*
 * Contract for the services list screen: the presenter drives placeholder rows, loading and
 * refresh state, filter chips and the items through it.
 */
package ru.obretec.mobile.ebs.presentation.service_list

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.base.BaseView
import ru.obretec.mobile.ebs.presentation.filters.Filter
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceListItem

/**
 * Methods default to the AddToEndSingle strategy; the view state above instead keys each command
 * by tag.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ServiceListView : BaseView {
    fun showErrorWithLog(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?)
    fun showLoadingItems(data: List<Any>)
    fun showLoading()
    fun hideLoading()
    fun setFilters(vararg filters: Filter<ServiceListItem>)
    fun setItems(data: List<ServiceListItem>)
    fun enableRefresh()
    fun disableRefresh()
    fun hideRecycler()
    fun showRecycler()
}
