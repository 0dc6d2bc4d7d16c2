package ru.obretec.mobile.ebs.domain.self_reg.model

import ru.obretec.ebs.core.api.registration.entity.BioType

/**
 * The self-registration in progress: its flow and the biometry it registers (null: the flow's own).
 */
data class SelfRegParams(val selfRegType: SelfRegType, val bioType: BioType? = null)
