/*
 * Declares the calls the account widget's presenter makes, each queued under
 * AddToEndSingleStrategy from the interface-level annotation. Methods without a tag of their own
 * keep a separate latest value each.
 */
package ru.obretec.mobile.ebs.presentation.bio_status.no_esia

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The profile's account widget: the user's name and whether their ESIA account is confirmed.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface NoEsiaBioStatusView : BaseView {

    /**
     * The three status calls share the tag "status", so a queued one is replaced by whichever is
     * called next.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "status")
    fun showWarning()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "status")
    fun showNotApproved()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "status")
    fun showApproved()

    fun setTitle(title: String)

    fun setInitials(initials: String)

    fun setPersonsCount(count: Int?)

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "loading")
    fun showLoading()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "loading")
    fun hideLoading()
}
