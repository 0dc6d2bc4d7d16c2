/*
 * Records a verification's outcome, with a message, and its id.
 */
package ru.obretec.ebs.core.logging.api.domain.recorder

interface IVerificationEventRecorder {
    fun recordVerificationResult(success: Boolean, message: String?)
    fun recordVerificationId(id: String)
}
