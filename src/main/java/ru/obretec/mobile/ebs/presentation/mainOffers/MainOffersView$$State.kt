package ru.obretec.mobile.ebs.presentation.mainOffers

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import ru.obretec.mobile.ebs.presentation.filters.Filter
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceItem

/**
 * Each call is queued before it reaches the attached views, so a widget attached later gets the
 * latest of each. The commands share one class, so they are told apart by their tags.
 */
class `MainOffersView$$State` : MvpViewState<MainOffersView>(), MainOffersView {

    private fun run(command: ViewCommand<MainOffersView>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) command.apply(view)
        viewCommands.afterApply(command)
    }

    override fun setFilters(vararg filters: Filter<ServiceItem>) = run(Command("setFilters") { it.setFilters(*filters) })

    override fun setItems(items: List<ServiceItem>) = run(Command("setItems") { it.setItems(items) })

    override fun setOpenAllOffersVisible(visible: Boolean) =
        run(Command("setOpenAllOffersVisible") { it.setOpenAllOffersVisible(visible) })

    override fun showLoading() = run(Command("showLoading") { it.showLoading() })

    override fun hideLoading() = run(Command("hideLoading") { it.hideLoading() })

    override fun showEmptyServices() = run(Command("showEmptyServices") { it.showEmptyServices() })

    override fun showErrorPlaceholder() = run(Command("showErrorPlaceholder") { it.showErrorPlaceholder() })

    inner class Command(tag: String, private val action: (MainOffersView) -> Unit) :
        ViewCommand<MainOffersView>(tag, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: MainOffersView) = action(view)
    }
}
