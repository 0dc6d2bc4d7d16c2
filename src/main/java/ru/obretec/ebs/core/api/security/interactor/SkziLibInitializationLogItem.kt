/*
 * Pairs an initialization phase with its measured duration for logging.
 */
package ru.obretec.ebs.core.api.security.interactor

data class SkziLibInitializationLogItem(
    val phase: SkziLibInitializationPhase,
    val duration: InitializationPhaseDuration
)
