/*
 * Lists the calls a biometry widget's presenter makes on its view. The class-level
 * AddToEndSingleStrategy covers each method that has no annotation of its own. The generated state
 * gives each method's tag to that method's commands.
 */
package ru.obretec.mobile.ebs.presentation.bio_status

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatusAttribute
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * A widget telling the state of one biometry.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BaseBioStatusView : BaseView {

    /**
     * Receives text already resolved from a resource, or null when the content has no status text
     * resource.
     */
    fun setStatusText(text: String?)

    fun setStatusIcon(@DrawableRes iconRes: Int?)

    fun setAttributes(attrs: List<BioStatusAttribute>)

    fun setActionText(@StringRes textRes: Int?)

    fun setArrowVisibility(visible: Boolean)

    /**
     * showLoading and hideLoading share the tag "loading". In the same way, show and hide share
     * "visibility", and the two background calls share "background".
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "loading")
    fun showLoading()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "loading")
    fun hideLoading()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "visibility")
    fun show()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "visibility")
    fun hide()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "background")
    fun setContainerBackground(resId: Int)

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "background")
    fun setPlaceholderBackground()
}
