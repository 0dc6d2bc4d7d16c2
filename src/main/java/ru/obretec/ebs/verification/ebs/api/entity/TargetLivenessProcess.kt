package ru.obretec.ebs.verification.ebs.api.entity

/**
 * The liveness check the server asks for: actions run in queue order, each a list of steps.
 */
data class TargetLivenessProcess(
    val processId: String,
    val actions: ArrayList<TargetLivenessAction>
)

data class TargetLivenessAction(
    val actionType: String,
    val queue: Int,
    val steps: ArrayList<TargetLivenessStep>
)

/**
 * timeout and duration are in milliseconds; sequence holds what the user reads aloud, if
 * anything.
 */
data class TargetLivenessStep(
    val stepType: String,
    val timeout: Long,
    val duration: Long,
    val text: String,
    val sequence: String? = null
)
