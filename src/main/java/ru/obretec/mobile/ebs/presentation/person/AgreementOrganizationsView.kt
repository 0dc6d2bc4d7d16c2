/*
 * Declares what the agreement-organizations screen can be told to do: load a page, switch between
 * progress and web content, or show a confirm or close-app dialog whose button actions come back
 * as callbacks.
 */
package ru.obretec.mobile.ebs.presentation.person

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * This default covers any method, here or inherited, that has no strategy of its own.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AgreementOrganizationsView : BaseView {
    // A page is loaded once; it is not loaded again when the view comes back.
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun loadPage(url: String?)

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "content")
    fun showProgress()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "content")
    fun showWebView()

    /**
     * This runs once, so a view that attaches again does not show the dialog a second time. The
     * Int arguments go to the view unchanged, and the two lambdas are the button actions.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showConfirmDialog(
        actionTitleId: Int,
        descrId: Int,
        descrArgId: Int,
        positiveButtonTextId: Int,
        negativeButtonTextId: Int,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCloseAppDialog(onCloseAppClick: () -> Unit)
}
