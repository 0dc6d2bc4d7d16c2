package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

/**
 * A disclaimer over the app: a blocking one replaces the screens and holds navigation until the
 * user acts; featureVariants are the features it concerns.
 */
@Parcelize
data class DisclaimerDto(
    val isBlocking: Boolean = false,
    val featureVariants: List<FragmentFeature> = emptyList()
) : BaseDto()
