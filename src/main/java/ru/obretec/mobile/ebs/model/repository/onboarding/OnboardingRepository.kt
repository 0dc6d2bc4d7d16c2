/*
 * Builds a fixed list of three slides in order and emits it through Single.just, so a subscriber
 * gets it at once, during subscribe.
 */
package ru.obretec.mobile.ebs.model.repository.onboarding

import io.reactivex.Single
import ru.obretec.mobile.ebs.model.entity.onboarding.OnboadringContent

class OnboardingRepository : IOnboardingRepository {
    override fun getOnboardingContent(
        onDescriptionLinkClick: () -> Unit,
    ): Single<List<OnboadringContent>> {
        // Only the two bio description slides get the link callback; the short description takes
        // no arguments.
        val content = listOf(
            OnboadringContent.BioShortDescription,
            OnboadringContent.SimplifiedBioDescription(onDescriptionLinkClick),
            OnboadringContent.StandardBioDescription(onDescriptionLinkClick)
        )
        return Single.just(content)
    }
}
