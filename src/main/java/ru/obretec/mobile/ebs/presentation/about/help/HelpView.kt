package ru.obretec.mobile.ebs.presentation.about.help

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The help screen: its categories, and the shimmer placeholder shown while they load.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface HelpView : BaseView {

    fun showScreenParts(screenParts: List<Any>)

    fun showLoading()

    fun hideLoading()

    fun setContentVisible(isVisible: Boolean)

    /**
     * The placeholder rows, one per text; the view answers with onQuestionsShown.
     */
    fun showQuestions(questions: List<String>)
}
