/*
 * Moxy asks this provider for HelpPresenter's view state; every call builds a fresh
 * HelpView$$State.
 */
package ru.obretec.mobile.ebs.presentation.about.help

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `HelpView$$State`()
}
