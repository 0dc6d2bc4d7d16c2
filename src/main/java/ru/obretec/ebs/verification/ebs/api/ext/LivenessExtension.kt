package ru.obretec.ebs.verification.ebs.api.ext

import ru.obretec.ebs.verification.ebs.api.entity.ActionStep
import ru.obretec.ebs.verification.ebs.api.entity.ResultActionStep
import ru.obretec.ebs.verification.ebs.api.entity.ResultLivenessProcess
import ru.obretec.ebs.verification.ebs.api.entity.ResultLivenessStep
import ru.obretec.ebs.verification.ebs.api.entity.TargetLivenessProcess

/**
 * Flattens the actions in queue order; a step waits its timeout and then its duration.
 */
fun TargetLivenessProcess.toResultLivenessProcess() = ResultLivenessProcess(
    processId = processId,
    steps = actions.sortedBy { it.queue }.flatMap { action ->
        action.steps.map {
            ResultLivenessStep(action.actionType, it.stepType, it.text, it.sequence, it.timeout + it.duration)
        }
    }
)

/**
 * Records how long the user took on the step at stepIndex; an index past the end is ignored.
 */
fun ResultLivenessProcess.fillProgress(stepIndex: Int, durationMs: Int) {
    steps.getOrNull(stepIndex)?.durationMs = durationMs
}

fun ResultLivenessProcess.toActionResult(stepIndex: Int) =
    ResultActionStep(action = steps[stepIndex.coerceIn(0, steps.lastIndex)], isFinished = stepIndex > steps.lastIndex)

fun ResultActionStep.toActionStep(isDemo: Boolean) =
    ActionStep(action.stepType, action.text, action.sequence, isFinished, isDemo)
