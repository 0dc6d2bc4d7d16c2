/*
 * Declares the two screen calls the presenter makes on top of BaseView. The annotation sets
 * AddToEndSingleStrategy as the default replay strategy for these methods.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.dev.SkziState
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface DevSkziSettingsView : BaseView {
    fun initState(devSkziSettingsProperty: SkziState)

    fun showMessage(text: String)
}
