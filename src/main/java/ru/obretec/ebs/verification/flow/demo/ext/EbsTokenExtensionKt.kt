/*
 * Turns an EBS token into a SUCCESS verification output that keeps the caller's mode and carries
 * the token's access and refresh tokens.
 */
package ru.obretec.ebs.verification.flow.demo.ext

import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.entity.VerificationOutput
import ru.obretec.ebs.verification.api.entity.VerificationState
import ru.obretec.ebs.verification.ebs.api.entity.EbsToken

fun EbsToken.toVerificationOutput(verificationInput: VerificationInput) =
    VerificationOutput(
        mode = verificationInput.mode,
        verificationState = VerificationState.SUCCESS,
        accessToken = accessToken,
        refreshToken = refreshToken
    )
