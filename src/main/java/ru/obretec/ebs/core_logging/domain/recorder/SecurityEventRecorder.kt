package ru.obretec.ebs.core_logging.domain.recorder

import ru.obretec.ebs.core.logging.api.domain.interactor.ISavingMetricsInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.ISecurityEventRecorder

/**
 * The antivirus launcher's recorder; the launcher records nothing through it yet.
 */
class SecurityEventRecorder(
    private val savingMetricsInteractor: ISavingMetricsInteractor,
) : ISecurityEventRecorder
