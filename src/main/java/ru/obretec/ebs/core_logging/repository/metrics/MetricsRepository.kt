/*
 * Holds the metrics queue between recording and upload. Events go into Room one row each, reads
 * turn rows back into events with sequence set to the row id, and sendMetrics posts a batch.
 * Sending removes nothing; rows leave only when deleteEvents is given their ids. Every DAO call
 * runs on the io scheduler once subscribed.
 */
package ru.obretec.ebs.core_logging.repository.metrics

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao
import ru.obretec.ebs.core.logging.api.database.dataSource.IMetricsApiSource
import ru.obretec.ebs.core.logging.api.database.entity.MetricsEntity
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.models.Metrics
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsRepository

/**
 * Events are kept in Room as JSON and sent as gzip-compressed JSON. isGost picks the API the
 * batches go to.
 */
class MetricsRepository(
    private val metricsDao: MetricsDao,
    private val apiSource: IMetricsApiSource,
    private val gson: Gson,
    private val schedulers: ISchedulersProvider,
    private val isGost: Boolean,
) : IMetricsRepository {

    /**
     * Same row layout as MetricsDBRepository writes, so toEvent reads rows from either one alike.
     */
    override fun saveEvent(event: MetricEvent): Completable = Completable.fromAction {
        metricsDao.insert(
            MetricsEntity(
                logRecord = gson.toJson(event),
                force = event.isForce,
                timestamp = event.time
            )
        )
    }.subscribeOn(schedulers.io())

    override fun getEventsCount(): Single<Int> =
        Single.fromCallable { metricsDao.getCount() }.subscribeOn(schedulers.io())

    override fun hasForcedEvents(): Single<Boolean> =
        Single.fromCallable { metricsDao.hasForced() }.subscribeOn(schedulers.io())

    override fun getExpiredEvents(timestamp: Long): Single<List<MetricEvent>> =
        Single.fromCallable { metricsDao.getOlderThan(timestamp).map(::toEvent) }
            .subscribeOn(schedulers.io())

    override fun getActualEvents(timestamp: Long): Single<List<MetricEvent>> =
        Single.fromCallable { metricsDao.getFrom(timestamp).map(::toEvent) }
            .subscribeOn(schedulers.io())

    override fun deleteEvents(ids: List<Long>): Completable =
        Completable.fromAction { metricsDao.deleteByIds(ids) }.subscribeOn(schedulers.io())

    /**
     * There is no subscribeOn here, so the JSON and gzip work runs on the subscribing thread. A
     * failure in send becomes the Completable's error, and send's response value is dropped.
     */
    override fun sendMetrics(metrics: Metrics): Completable = Single
        .fromCallable { gzip(gson.toJson(metrics)).toRequestBody(JSON) }
        .flatMap { apiSource.send(isGost, it) }
        .ignoreElement()

    /**
     * A row whose JSON Gson cannot parse throws here and fails the whole read.
     */
    private fun toEvent(entity: MetricsEntity): MetricEvent =
        gson.fromJson(entity.logRecord, MetricEvent::class.java).apply { sequence = entity.id }

    private fun gzip(text: String): ByteArray {
        val bytes = ByteArrayOutputStream()
        // use closes the gzip stream, which writes the gzip trailer; only after that does the
        // buffer hold a complete stream.
        GZIPOutputStream(bytes).use { it.write(text.toByteArray(Charsets.UTF_8)) }
        return bytes.toByteArray()
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
