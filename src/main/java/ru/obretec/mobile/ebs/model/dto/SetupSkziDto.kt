package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

/**
 * The SKZI setup screen's data: where it leads once set up, the feature it serves, and whether
 * it was opened from self-registration or from an identity provider's sign-in.
 */
@Parcelize
data class SetupSkziDto(
    val startScreen: NextSetupSkziScreen,
    val feature: FragmentFeature? = null,
    val isSelfReg: Boolean = false,
    val isFromAuth: Boolean = false
) : BaseDto()
