/*
 * Supplies the onboarding slides as a Single list and wires in the callback for taps on a slide's
 * description link.
 */
package ru.obretec.mobile.ebs.model.repository.onboarding

import io.reactivex.Single
import ru.obretec.mobile.ebs.model.entity.onboarding.OnboadringContent

interface IOnboardingRepository {
    fun getOnboardingContent(
        onDescriptionLinkClick: () -> Unit,
    ): Single<List<OnboadringContent>>
}
