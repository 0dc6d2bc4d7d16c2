/*
 * Declares the commands the network-log details screen accepts. Shown details stay queued and are
 * replayed on every attach, while a clipboard copy runs only once.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.dev.NetworkLogItem
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndStrategy::class)
interface DevNetworkLogDetailsView : BaseView {

    @StateStrategyType(AddToEndStrategy::class)
    fun showLogItemDetails(item: NetworkLogItem)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun copyLogItemInfoToClipboard(item: NetworkLogItem)
}
