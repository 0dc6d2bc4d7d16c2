/*
 * Marker VerificationFlowState subtype with no state or behaviour.
 */
package ru.obretec.ebs.verification.flow.api.entity

class EsiaVerificationFlowState : VerificationFlowState() {
}
