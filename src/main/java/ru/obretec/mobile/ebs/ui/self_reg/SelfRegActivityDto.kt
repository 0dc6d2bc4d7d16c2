package ru.obretec.mobile.ebs.ui.self_reg

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.model.entity.self_reg.SelfRegStartEventKey
import ru.obretec.mobile.ebs.model.entity.self_reg.SelfRegStartParams

/**
 * What the self-registration flow starts with, and where it was asked for (for its metrics).
 * A BaseDto, since it also travels back as a screen result.
 */
@Parcelize
data class SelfRegActivityDto(
    val params: SelfRegStartParams,
    val flowRequestedFromKey: SelfRegStartEventKey? = null
) : BaseDto()
