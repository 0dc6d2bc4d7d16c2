/*
 * Plain value holders implementing Cicerone's Command; they carry the disclaimer DTO, the
 * verification input or output, or the self-registration result to whichever navigator executes
 * them, and they do nothing themselves.
 */
package ru.obretec.mobile.ebs.model.system.navigation

import com.github.terrakok.cicerone.Command
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.entity.VerificationOutput
import ru.obretec.mobile.ebs.model.dto.DisclaimerDto

// Commands that start or end a flow hosted by another activity.

class NavigateToDisclaimer(val dto: DisclaimerDto) : Command

class ContinueVerificationFlowCommand(val verificationInput: VerificationInput) : Command

class StartConfigureAppFlowCommand(val verificationInput: VerificationInput) : Command

class StopVerificationFlowCommand(val verificationOutput: VerificationOutput) : Command

/**
 * Only onSelfRegExit has a default, null; requestCode and result are nullable but must always be
 * passed.
 */
class StopSelfRegCommand(
    val shouldOpenMain: Boolean,
    val requestCode: Int?,
    val result: BaseDto?,
    val onSelfRegExit: ((Any?) -> Unit)? = null
) : Command
