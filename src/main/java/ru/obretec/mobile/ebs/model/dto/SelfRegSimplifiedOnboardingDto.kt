package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * Which bio footers the simplified self-registration onboarding shows.
 */
@Parcelize
data class SelfRegSimplifiedOnboardingDto(
    val showIrisFooter: Boolean,
    val showFaceBioFooter: Boolean
) : BaseDto()
