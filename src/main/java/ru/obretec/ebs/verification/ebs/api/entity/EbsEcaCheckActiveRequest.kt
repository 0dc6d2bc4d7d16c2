package ru.obretec.ebs.verification.ebs.api.entity

/**
 * A result of a verification server step that neither the demo nor the none flow supports.
 */
class EbsEcaCheckActiveRequest
