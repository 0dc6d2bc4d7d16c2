/*
 * Declares the commands the onboarding presenter sends to its screen. Under
 * AddToEndSingleStrategy, Moxy keeps only the latest call of each command and replays it to a view
 * that attaches again.
 */
package ru.obretec.mobile.ebs.presentation.onboarding

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.onboarding.OnboadringContent
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface OnboardingView : BaseView {
    fun setCurrentSlideProgress(progress: Float)
    fun setCurrentOnboardingItem(position: Int)
    fun setOnboardingContent(content: List<OnboadringContent>)
}
