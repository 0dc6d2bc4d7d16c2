/*
 * Decides whether buffered metric events should be uploaded, and uploads them in batches of up to
 * 50, each wrapped with device, user and session attributes. Both public calls use a cutoff three
 * days before now: canSend first purges events older than it, and send asks the repository for
 * events against it. canSend is true with at least 50 stored events, with force and any event, or
 * with a stored forced event; for example, 12 events with force false and no forced event give
 * false. Each batch is deleted from the repository only after its upload completes.
 */
package ru.obretec.ebs.core_logging.interactor.metrics

import android.os.Build
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.logging.api.interactor.metrics.IMetricsInteractor
import ru.obretec.ebs.core.logging.api.models.KVData
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.models.Metrics
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsRepository
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import timber.log.Timber

internal class MetricsInteractor(
    private val metricsRepository: IMetricsRepository,
    private val appInteractor: IAppInteractor,
    private val paramsInteractor: IParamsInteractor,
    private val networkManager: INetworkManager,
) : IMetricsInteractor {

    /**
     * retentionMillis is 3 × 86,400,000 = 259,200,000 ms. expirationThreshold subtracts it from
     * the current time on every read, so the cutoff moves with the clock.
     */
    companion object {
        /**
         * Глубина хранения «сырых» метрик: три дня.
         */
        private val retentionMillis = 3.toDuration(DurationUnit.DAYS).inWholeMilliseconds
    }

    /**
     * Минимальное время события, старое которого не отправляется.
     */
    private val expirationThreshold: Long get() = System.currentTimeMillis() - retentionMillis

    /**
     * Удалить просроченные события.
     */
    private fun deleteExpired(): Completable {
        val expiredEvents = metricsRepository
            .getExpiredEvents(timestamp = expirationThreshold)
        return expiredEvents
            .flatMapCompletable {
                // An empty list skips the repository call. Events are removed by their row ids. Errors are swallowed, so a failed cleanup never blocks the count check
                // in canSend.
                if (it.isNotEmpty()) metricsRepository.deleteEvents(it.map(MetricEvent::sequence))
                else Completable.complete()
            }
            .onErrorComplete()
    }

    /**
     * Подготовить «сырые» метрики к отправке.
     */
    private fun prepareMetrics(events: List<MetricEvent>) = paramsInteractor
        .getMetaData()
        .map { meta ->
            Metrics(
                resources = listOf(
                    KVData("service.name", KVData.Value.StringValue("mobile_service")),
                ),
                scopes = listOf(
                    Metrics.Scope(
                        scopeName = "android",
                        scopeVersion = Build.VERSION.RELEASE,
                        attributes = listOf(
                            KVData("network", KVData.Value.StringValue(networkManager.getNetworkType())),
                            KVData("device_id", KVData.Value.StringValue(meta.deviceId)),
                            KVData("device_cert_id", KVData.Value.StringValue(
                                runCatching {
                                    // runCatching turns an exception from getDeviceCertId into a
                                    // logged error and an empty string, and a null result also
                                    // becomes empty, so this attribute cannot fail the map step.
                                    appInteractor.getDeviceCertId() ?: ""
                                }
                                    .onFailure(Timber::e)
                                    .getOrElse { "" }
                            )),
                            KVData("user_id", KVData.Value.StringValue(appInteractor.getUserId())),
                            KVData("session_id", KVData.Value.StringValue(appInteractor.getSessionId())),
                            KVData("idp", KVData.Value.StringValue(appInteractor.getIdpType()?.name ?: "")),
                            KVData("Instance-Id", KVData.Value.StringValue(appInteractor.getInstanceId())),
                        ),
                        events = events,
                    ),
                ),
            )
        }

    /**
     * Проверить наличие событий, которые необходимо отправить.
     */
    override fun canSend(force: Boolean): Single<Boolean> = deleteExpired()
        .andThen(
            Single.zip(metricsRepository.getEventsCount(), metricsRepository.hasForcedEvents()) { count, forcedExists ->
                count to forcedExists
            }
        )
        .map { (count, forcedExists) ->
            count >= 50 || (force && count > 0) || forcedExists
        }

    /**
     * Events are fetched, split into batches, built and uploaded, then deleted by sequence id.
     * flatMapSingle merges batches, so uploads may overlap and finish in any order. An upload
     * error ends the Completable with that error, and the failed batch is not deleted.
     */
    override fun send(force: Boolean): Completable = metricsRepository
        .getActualEvents(timestamp = expirationThreshold)
        .flatMapObservable { forcedEvents ->
            var forcesExists = false
            // Only the presence of an isForce event matters, so the first match ends the scan.
            for (event in forcedEvents) {
                if (event.isForce) {
                    forcesExists = true
                    break
                }
            }
            // chunked(50) gives full batches plus a shorter last one, while an empty list gives no
            // batches, so nothing is sent or deleted.
            val chunked = forcedEvents.chunked(50)
            // неполный последний пакет без срочных событий откладывается
            if (!forcesExists && !force && chunked.isNotEmpty() && chunked.last().size < 50) {
                // For example, 120 events with no forced event and force false give batches of 50,
                // 50 and 20. Only the first two are emitted, and the 20 stay stored for a later
                // run.
                Observable.fromIterable(chunked.dropLast(1))
            } else {
                // With force or any forced event, every batch is sent, so 20 events become one
                // batch of 20.
                Observable.fromIterable(chunked)
            }
        }
        .flatMapSingle { currentChunk ->
            prepareMetrics(
                events = currentChunk
            )
                .flatMapCompletable { metrics ->
                    metricsRepository.sendMetrics(metrics = metrics)
                }
                .toSingle {
                    // Passing the batch through after upload lets the next step delete exactly the
                    // events that were sent.
                    currentChunk
                }
        }
        .flatMapCompletable { completedEvents ->
            metricsRepository.deleteEvents(
                ids = completedEvents.map(MetricEvent::sequence)
            )
        }
}
