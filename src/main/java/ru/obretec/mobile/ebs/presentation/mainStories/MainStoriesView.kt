/*
 * Declares the two things the stories widget is told: the sections to show and a no-connection
 * dialog, each with its own strategy.
 */
package ru.obretec.mobile.ebs.presentation.mainStories

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.main.StoriesSection
import ru.obretec.mobile.ebs.presentation.base.BaseView

interface MainStoriesView : BaseView {

    /**
     * Each new list replaces the buffered one.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSections(storiesSections: List<StoriesSection>)

    /**
     * Dropped from the buffer after it runs once.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNoInternetDialog()

    /**
     * Drops the messages the widget shows; it has none of its own.
     */
    fun clearMessages() {
    }
}
