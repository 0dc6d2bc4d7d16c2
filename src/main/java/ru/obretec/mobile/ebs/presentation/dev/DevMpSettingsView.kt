/*
 * Moxy view contract for the dev settings screen. By default each command keeps only its latest
 * call for replay to a reattached view, while showMessage is skipped when no view is attached.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.core.api.dev.FlavorType
import ru.obretec.mobile.ebs.model.entity.dev.MpState
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface DevMpSettingsView : BaseView {

    fun initState(mpState: MpState)

    @StateStrategyType(SkipStrategy::class)
    fun showMessage(message: String)

    fun setAvailableFlavors(flavors: List<FlavorType>)

    fun setCurrentFlavorPosition(position: Int)
}
