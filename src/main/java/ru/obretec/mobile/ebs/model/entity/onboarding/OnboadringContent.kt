/*
 * Defines a closed set of onboarding screens. Each screen binds an image resource, a title
 * resource, an optional description and an optional analytics name. The first variant is a
 * singleton with plain-text description. The other two are classes because each wraps a
 * caller-supplied click callback in a link description. Both link variants share the same
 * link-text resource and have no analytics name.
 */
package ru.obretec.mobile.ebs.model.entity.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.main.Description

sealed class OnboadringContent(
    @DrawableRes val imageResId: Int,
    @StringRes val titleResId: Int,
    val description: Description?,
    val analyticsName: String?,
) {

    /**
     * Only this variant carries an analytics name and a plain Text description.
     */
    data object BioShortDescription : OnboadringContent(
        imageResId = R.drawable.onboarding_first_screen_image,
        titleResId = R.string.fragment_onboarding_title_1,
        description = Description.Text(R.string.fragment_onboarding_description_1),
        analyticsName = "Authorization_screen_3.2_opened",
    )

    /**
     * The description's link runs onDescriptionLinkClick.
     */
    class StandardBioDescription(onDescriptionLinkClick: () -> Unit) : OnboadringContent(
        imageResId = R.drawable.onboarding_third_screen_image,
        titleResId = R.string.fragment_onboarding_title_3,
        description = Description.Link(
            R.string.fragment_onboarding_description_3,
            R.string.fragment_onboarding_link,
            onDescriptionLinkClick
        ),
        analyticsName = null,
    )

    /**
     * Matches StandardBioDescription but uses the second-screen image with title and description
     * 2.
     */
    class SimplifiedBioDescription(onDescriptionLinkClick: () -> Unit) : OnboadringContent(
        imageResId = R.drawable.onboarding_second_screen_image,
        titleResId = R.string.fragment_onboarding_title_2,
        description = Description.Link(
            R.string.fragment_onboarding_description_2,
            R.string.fragment_onboarding_link,
            onDescriptionLinkClick
        ),
        analyticsName = null,
    )
}
