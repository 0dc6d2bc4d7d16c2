/*
 * Implements the verification event recorder with no effect: both recording calls ignore their
 * arguments and return Unit.
 */
package ru.obretec.ebs.core_logging.domain.recorder

import ru.obretec.ebs.core.logging.api.domain.recorder.IVerificationEventRecorder

class VerificationEventRecorderBlank : IVerificationEventRecorder {
    override fun recordVerificationResult(success: Boolean, message: String?) = Unit
    
    override fun recordVerificationId(id: String) = Unit
}
