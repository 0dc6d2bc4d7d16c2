package ru.obretec.ebs.core.logging.api.domain.interactor

import io.reactivex.Completable
import ru.obretec.ebs.core.logging.api.models.MetricEvent

/**
 * Stores events in the metrics table, off the caller's thread; the metrics sender sends them.
 */
interface IMetricsDBInteractor {
    fun saveEvent(event: MetricEvent): Completable
}
