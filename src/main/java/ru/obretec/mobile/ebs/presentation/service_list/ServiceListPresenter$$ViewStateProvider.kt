/*
 * Gives the services list presenter its view state, which queues calls for views attached later.
 */
package ru.obretec.mobile.ebs.presentation.service_list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ServiceListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ServiceListView$$State`()
}
