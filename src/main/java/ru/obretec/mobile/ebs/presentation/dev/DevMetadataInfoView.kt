/*
 * Contract for the metadata screen: the last metadata shown is kept for a view that attaches
 * later, while text messages reach only views attached at that moment.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.ebs.core.params.api.entity.MetaData

@StateStrategyType(AddToEndSingleStrategy::class)
interface DevMetadataInfoView : DevView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMetadataInfo(metadata: MetaData)
    @StateStrategyType(SkipStrategy::class)
    fun showMessage(message: String)
}
