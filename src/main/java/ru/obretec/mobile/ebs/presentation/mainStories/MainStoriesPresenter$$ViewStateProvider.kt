/*
 * Moxy gets from this provider a fresh MainStoriesView$$State to buffer MainStoriesPresenter's
 * commands for its widget.
 */
package ru.obretec.mobile.ebs.presentation.mainStories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainStoriesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MainStoriesView$$State`()
}
