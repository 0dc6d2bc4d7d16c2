package ru.obretec.ebs.verification.flow.api.entity

/**
 * Where a verification flow stands; subclasses tell the stage apart by type.
 */
open class VerificationFlowState
