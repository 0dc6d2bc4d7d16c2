package ru.obretec.mobile.ebs.model.entity.dev

/**
 * In the units the lifetime screen shows: the PIN lifetime in minutes, the interruption screen's
 * time in seconds.
 */
data class LifeTimeState(
    val pinCodeMinutes: Long,
    val verificationInterruptedScreenShowTimeSeconds: Long,
)
