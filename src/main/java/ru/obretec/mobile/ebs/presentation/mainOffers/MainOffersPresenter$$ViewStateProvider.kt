/*
 * Supplies a new MainOffersView$$State as the buffer that records and replays MainOffersView
 * commands.
 */
package ru.obretec.mobile.ebs.presentation.mainOffers

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainOffersPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MainOffersView$$State`()
}
