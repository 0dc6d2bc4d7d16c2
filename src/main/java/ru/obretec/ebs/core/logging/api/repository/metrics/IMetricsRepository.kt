package ru.obretec.ebs.core.logging.api.repository.metrics

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.models.Metrics

/**
 * Stored events come back with MetricEvent.sequence set to their row id, the key deleteEvents
 * takes.
 */
interface IMetricsRepository {
    fun saveEvent(event: MetricEvent): Completable

    fun getEventsCount(): Single<Int>

    fun hasForcedEvents(): Single<Boolean>

    /**
     * Events recorded before timestamp.
     */
    fun getExpiredEvents(timestamp: Long): Single<List<MetricEvent>>

    /**
     * Events recorded at or after timestamp, oldest first.
     */
    fun getActualEvents(timestamp: Long): Single<List<MetricEvent>>

    fun deleteEvents(ids: List<Long>): Completable

    fun sendMetrics(metrics: Metrics): Completable
}
