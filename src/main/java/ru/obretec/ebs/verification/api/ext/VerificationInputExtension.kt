/*
 * Reads a VerificationInput for the flow layer: the input's error, the server request it yields,
 * and the flow state it starts in.
 */
package ru.obretec.ebs.verification.api.ext

import ru.obretec.ebs.core.exception.toEbsException
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.entity.VerificationRequest
import ru.obretec.ebs.verification.flow.api.entity.NormalVerificationFlowState
import ru.obretec.ebs.verification.flow.api.entity.NotConfiguredInputVerificationFlowState
import ru.obretec.ebs.verification.flow.api.entity.VerificationFlowState

val VerificationInput.configException: Throwable? get() = inputError

val VerificationInput.isConfigInputException: Boolean get() = inputError != null

fun VerificationInput.toRequest() = VerificationRequest(sessionId, mode)

/**
 * An input with inputError set becomes the not-configured state, carrying that error as an
 * EbsException. Any other input becomes the normal state, so a flow can check the type before it
 * starts.
 */
fun VerificationInput.toVerificationFlowState(): VerificationFlowState =
    if (isConfigInputException) {
        NotConfiguredInputVerificationFlowState(exception = configException.toEbsException())
    } else {
        NormalVerificationFlowState()
    }
