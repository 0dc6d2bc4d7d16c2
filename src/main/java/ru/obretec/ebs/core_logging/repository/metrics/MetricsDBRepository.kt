/*
 * Turns one event into one Room row and inserts it on the io scheduler.
 */
package ru.obretec.ebs.core_logging.repository.metrics

import com.google.gson.Gson
import io.reactivex.Completable
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao
import ru.obretec.ebs.core.logging.api.database.entity.MetricsEntity
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsDBRepository

/**
 * Writes events as MetricsRepository stores them, so the sender reads them back alike.
 */
class MetricsDBRepository(
    private val metricsDao: MetricsDao,
    private val gson: Gson,
    private val schedulersProvider: ISchedulersProvider,
) : IMetricsDBRepository {

    /**
     * fromAction defers the insert until subscription, and an exception from the DAO reaches the
     * subscriber as the Completable's error.
     */
    override fun saveEvent(event: MetricEvent): Completable = Completable.fromAction {
        // The whole event goes into logRecord as JSON; MetricsRepository overwrites sequence with
        // the row id when reading it back.
        metricsDao.insert(MetricsEntity(logRecord = gson.toJson(event), force = event.isForce, timestamp = event.time))
    }.subscribeOn(schedulersProvider.io())
}
