/*
 * Declares the network-log list view. Each shown log list stays queued for replay, a file-creation
 * request runs once, and the remaining commands come from BaseDevSimpleFileCreatorView.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.dev.NetworkLogItem
import ru.obretec.mobile.ebs.presentation.base.BaseDevSimpleFileCreatorView

@StateStrategyType(AddToEndStrategy::class)
interface DevNetworkLogView : BaseDevSimpleFileCreatorView {
    @StateStrategyType(AddToEndStrategy::class)
    fun showLog(logItems: List<NetworkLogItem>)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun createLogFile(fileName: String, logItems: List<NetworkLogItem>)
}
