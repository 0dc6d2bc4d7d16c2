/*
 * Gives the help presenter a fresh HelpBaseView$$State on each call, where its view commands are
 * queued.
 */
package ru.obretec.mobile.ebs.presentation.help

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HelpBasePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `HelpBaseView$$State`()
    }
}
