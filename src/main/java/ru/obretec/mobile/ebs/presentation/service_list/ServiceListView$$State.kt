package ru.obretec.mobile.ebs.presentation.service_list

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.filters.Filter
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceListItem

/**
 * Each call is queued before it reaches the attached views, so a view attached later gets the
 * latest of each. The commands share one class, so they are told apart by their tags; the pairs
 * that undo each other share a tag, so only the latest of a pair is replayed.
 */
class `ServiceListView$$State` : MvpViewState<ServiceListView>(), ServiceListView {

    private fun run(tag: String, action: (ServiceListView) -> Unit) {
        val command = Command(tag, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) action(view)
        viewCommands.afterApply(command)
    }

    override fun showErrorWithLog(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?) =
        run("showErrorWithLog") { it.showErrorWithLog(errorInfo, exceptionLog) }

    override fun showLoadingItems(data: List<Any>) = run("showLoadingItems") { it.showLoadingItems(data) }

    override fun showLoading() = run("loading") { it.showLoading() }

    override fun hideLoading() = run("loading") { it.hideLoading() }

    override fun setFilters(vararg filters: Filter<ServiceListItem>) = run("setFilters") { it.setFilters(*filters) }

    override fun setItems(data: List<ServiceListItem>) = run("setItems") { it.setItems(data) }

    override fun enableRefresh() = run("refresh") { it.enableRefresh() }

    override fun disableRefresh() = run("refresh") { it.disableRefresh() }

    override fun hideRecycler() = run("recycler") { it.hideRecycler() }

    override fun showRecycler() = run("recycler") { it.showRecycler() }

    inner class Command(tag: String, private val action: (ServiceListView) -> Unit) :
        ViewCommand<ServiceListView>(tag, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceListView) = action(view)
    }
}
