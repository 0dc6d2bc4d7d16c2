/*
 * The state toVerificationFlowState gives an input without an inputError.
 */
package ru.obretec.ebs.verification.flow.api.entity

class NormalVerificationFlowState : VerificationFlowState()
