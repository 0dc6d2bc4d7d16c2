/*
 * Hands each event to the metrics table repository unchanged and pins the subscription to the io
 * scheduler; the returned Completable writes nothing until it is subscribed.
 */
package ru.obretec.ebs.core_logging.domain.interactor

import io.reactivex.Completable
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.logging.api.domain.interactor.IMetricsDBInteractor
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsDBRepository

/**
 * Adds no batching, filtering or retry.
 */
class MetricsDBInteractor(
    private val repository: IMetricsDBRepository,
    private val rxSchedulersProvider: ISchedulersProvider,
) : IMetricsDBInteractor {

    // Room refuses the main thread.
    override fun saveEvent(event: MetricEvent): Completable =
        repository.saveEvent(event).subscribeOn(rxSchedulersProvider.io())
}
