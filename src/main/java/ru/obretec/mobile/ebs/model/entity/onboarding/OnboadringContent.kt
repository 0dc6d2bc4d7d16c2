package ru.obretec.mobile.ebs.model.entity.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.main.Description

/**
 * Description and analyticsName may be null, so consumers must handle their absence.
 */
sealed class OnboadringContent(
    @DrawableRes val imageResId: Int,
    @StringRes val titleResId: Int,
    val description: Description?,
    val analyticsName: String?,
) {

    /**
     * Only this case supplies real resources, a description and an analytics name.
     */
    data object BioShortDescription : OnboadringContent(
        imageResId = R.drawable.onboarding_first_screen_image,
        titleResId = R.string.fragment_onboarding_title_1,
        description = Description.Text(R.string.fragment_onboarding_description_1),
        analyticsName = "Authorization_screen_3.2_opened",
    )

    /**
     * 0 is never a valid resource id, so this case carries no image or title.
     */
    class StandardBioDescription protected constructor() : OnboadringContent(
        imageResId = 0,
        titleResId = 0,
        description = null,
        analyticsName = null,
    )

    class SimplifiedBioDescription protected constructor() : OnboadringContent(
        imageResId = 0,
        titleResId = 0,
        description = null,
        analyticsName = null,
    )
}
