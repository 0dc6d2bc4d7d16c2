package ru.obretec.mobile.ebs.domain.self_reg.entity.bio

import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType

/**
 * The samples a self-registration collected, Base64-encoded; voice is null when the biometry
 * needs none.
 */
data class SelfRegSamplesRequest(
    val userId: String,
    val selfRegType: SelfRegType,
    val bioType: BioType?,
    val photo: String,
    val voice: String? = null
)
