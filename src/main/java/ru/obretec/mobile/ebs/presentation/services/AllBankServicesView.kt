/*
 * Declares the commands for a bank services list screen: loading state, toolbar variant,
 * swipe-to-refresh and the items. Each command declared here is replayed with only its latest
 * call.
 */
package ru.obretec.mobile.ebs.presentation.services

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.model.entity.service.BankService
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface AllBankServicesView : BaseView {
    fun startLoad()
    fun showLoading(isLoading: Boolean)
    fun setToolbarByBio(byBio: Boolean)
    fun stopLoad()
    fun enableSwipeToRefresh(enabled: Boolean)
    fun setItems(items: List<BankService>)
}
