/*
 * Reacts to a broadcast by checking, with force set, whether stored metrics should be sent, and
 * uploads them if so. The Dagger base class injects the interactor during onReceive.
 */
package ru.obretec.ebs.core_logging.interactor.metrics

import android.content.Context
import android.content.Intent
import dagger.android.DaggerBroadcastReceiver
import io.reactivex.Completable
import javax.inject.Inject
import ru.obretec.ebs.core.logging.api.interactor.metrics.IMetricsInteractor
import timber.log.Timber

/**
 * Приёмник сигнала об отправке метрик.
 */
internal class MetricsBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var metricsInteractor: IMetricsInteractor

    override fun onReceive(context: Context, intent: Intent?) {
        // This call must come first, because the Dagger base class injects metricsInteractor here
        // and reading the lateinit field earlier would throw.
        super.onReceive(context, intent)

        metricsInteractor
            .canSend(true)
            .flatMapCompletable { doUpload ->
                if (doUpload) {
                    // Because force is true, any stored event qualifies for upload, including a
                    // partial last batch.
                    metricsInteractor.send(true)
                } else {
                    // нечего отправлять
                    Completable.complete()
                }
            }
            .onErrorComplete()
            .subscribe(
                { },
                { error ->
                    Timber.e(error)
                }
            )
    }
}
