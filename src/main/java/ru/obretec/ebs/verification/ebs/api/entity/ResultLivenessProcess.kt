package ru.obretec.ebs.verification.ebs.api.entity

/**
 * A liveness process as it is passed: its steps in the order shown, each with the time the user
 * took once done.
 */
data class ResultLivenessProcess(
    val processId: String,
    val steps: List<ResultLivenessStep>
)

data class ResultLivenessStep(
    val actionType: String,
    val stepType: String,
    val text: String,
    val sequence: String?,
    val waitNextMillis: Long,
    var durationMs: Int? = null
)

/**
 * A step of the process; isFinished once every step is passed, action then being the last.
 */
data class ResultActionStep(
    val action: ResultLivenessStep,
    val isFinished: Boolean
)

/**
 * The step shown to the user.
 */
data class ActionStep(
    val stepType: String,
    val text: String,
    val sequence: String?,
    val isFinished: Boolean,
    val isDemo: Boolean
)
