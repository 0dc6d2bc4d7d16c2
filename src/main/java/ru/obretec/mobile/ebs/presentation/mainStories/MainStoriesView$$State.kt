/*
 * Stands between MainStoriesPresenter and its widget: each call becomes a command, goes into the
 * buffer, and then runs on every attached view.
 */
package ru.obretec.mobile.ebs.presentation.mainStories

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obretec.mobile.ebs.model.entity.main.StoriesSection

/**
 * The sections are replayed to a widget attached later; the no-connection dialog is shown once.
 */
class `MainStoriesView$$State` : MvpViewState<MainStoriesView>(), MainStoriesView {

    override fun showSections(storiesSections: List<StoriesSection>) {
        val command = ShowSectionsCommand(storiesSections)
        // Buffered before the view check, so a call made while no widget is attached still reaches
        // the next one.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showSections(storiesSections)
        // afterApply lets the strategy drop a one-time command once it has run.
        viewCommands.afterApply(command)
    }

    override fun showNoInternetDialog() {
        val command = ShowNoInternetDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showNoInternetDialog()
        viewCommands.afterApply(command)
    }

    /**
     * Holds the list it is given, so a replay shows the last list the presenter passed.
     */
    inner class ShowSectionsCommand(val storiesSections: List<StoriesSection>) :
        ViewCommand<MainStoriesView>("showSections", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainStoriesView) = view.showSections(storiesSections)
    }

    inner class ShowNoInternetDialogCommand :
        ViewCommand<MainStoriesView>("showNoInternetDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainStoriesView) = view.showNoInternetDialog()
    }
}
