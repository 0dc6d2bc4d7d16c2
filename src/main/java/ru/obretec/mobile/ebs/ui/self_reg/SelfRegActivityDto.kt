package ru.obretec.mobile.ebs.ui.self_reg

import ru.obretec.ebs.core.logging.api.enums.SelfRegStartEventKey
import ru.obretec.mobile.ebs.model.entity.self_reg.SelfRegStartParams

/**
 * What the self-registration flow starts with, and where it was asked for (for its metrics).
 */
data class SelfRegActivityDto(
    val params: SelfRegStartParams,
    val flowRequestedFromKey: SelfRegStartEventKey? = null
)
