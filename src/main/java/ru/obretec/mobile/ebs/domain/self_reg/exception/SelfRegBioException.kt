package ru.obretec.mobile.ebs.domain.self_reg.exception

import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.exception.EbsException

/**
 * A self-registration biometry step failed with the server's error.
 */
class SelfRegBioException(val error: EbsException, val bioType: BioType) : Exception(error)
