/*
 * Declares what a presenter sets on the offers block: filters, items, the all-offers link and the
 * loading, empty and error states. The interface-wide AddToEndSingleStrategy keeps each method's
 * last call for replay to a view attached later.
 */
package ru.obretec.mobile.ebs.presentation.mainOffers

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView
import ru.obretec.mobile.ebs.presentation.filters.Filter
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface MainOffersView : BaseView {
    fun setFilters(vararg filters: Filter<ServiceItem>)
    fun setItems(items: List<ServiceItem>)
    fun setOpenAllOffersVisible(visible: Boolean)
    fun showLoading()
    fun hideLoading()
    fun showEmptyServices()
    fun showErrorPlaceholder()

    /**
     * Drops the messages the widget shows; it has none of its own.
     */
    fun clearMessages() {
    }
}
