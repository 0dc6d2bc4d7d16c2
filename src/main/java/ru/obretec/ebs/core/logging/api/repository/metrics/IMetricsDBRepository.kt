package ru.obretec.ebs.core.logging.api.repository.metrics

import io.reactivex.Completable
import ru.obretec.ebs.core.logging.api.models.MetricEvent

/**
 * The metrics table as the recorders write to it.
 */
interface IMetricsDBRepository {
    fun saveEvent(event: MetricEvent): Completable
}
