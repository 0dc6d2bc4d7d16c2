package ru.obretec.ebs.verification.flow.api.entity

import ru.obretec.ebs.core.exception.EbsException

/**
 * The input cannot start a flow; exception says why.
 */
class NotConfiguredInputVerificationFlowState(val exception: EbsException) : VerificationFlowState()
