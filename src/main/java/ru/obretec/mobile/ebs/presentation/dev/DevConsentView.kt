/*
 * Adds to the base view a one-off string-resource message that is never kept for replay after the
 * view reattaches.
 */
package ru.obretec.mobile.ebs.presentation.dev

import androidx.annotation.StringRes

import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.presentation.base.BaseView

interface DevConsentView : BaseView {
    @StateStrategyType(SkipStrategy::class)
    fun showMessage(@StringRes message: Int)
}
