/*
 * Saves each tracked event and decides when stored events are sent, turning saves, a five-minute
 * foreground timer and app lifecycle changes into send requests on one relay. Requests are
 * processed one after another; for each, the metrics interactor is asked whether sending is
 * allowed and then sends. Going to background cancels the timer and asks for a forced send, and
 * coming to foreground restarts the timer. The Destroyed state sets an alarm that fires a
 * broadcast receiver one second later.
 */
package ru.obretec.ebs.core_logging.interactor.metrics

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.jakewharton.rxrelay2.ReplayRelay
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.onComputation
import ru.obretec.ebs.core.api.app.appLifecycle.AppLifecycleMode
import ru.obretec.ebs.core.api.app.appLifecycle.IAppLifecycle
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.interactor.metrics.IMetricsInteractor
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsRepository
import timber.log.Timber

class AnalyticsInteractor(
    private val metricsRepository: IMetricsRepository,
    private val schedulers: ISchedulersProvider,
    private val appLifecycleObserver: IAppLifecycle,
    context: Context,
    private val metricsInteractor: IMetricsInteractor,
) : IAnalyticsInteractor, IMetricsInteractor {

    /**
     * The force flag travels unchanged from each request to canSend and send.
     */
    data class SendParams(val force: Boolean)

    private var timerDisposable: Disposable? = null
    private var eventsDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, each scheduleAlarm reuses the same
     * PendingIntent, so a later alarm replaces an earlier one instead of stacking.
     */
    private val alarmIntent = PendingIntent.getBroadcast(
        context,
        0,
        Intent(context, MetricsBroadcastReceiver::class.java),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /**
     * ReplayRelay keeps every request it receives for replay to later subscribers. The single
     * subscriber attached in init consumes them in order.
     */
    private val sendRelay = ReplayRelay.create<SendParams>()

    init {
        appLifecycleObserver.getStateObservable()
            .subscribe {
                when (it) {
                    AppLifecycleMode.Background -> {
                        timerDisposable?.dispose()
                        flush()
                    }
                    AppLifecycleMode.Foreground -> {
                        // когда приходит в фореграунд, стартуем таймер
                        startTimer()
                    }
                    AppLifecycleMode.Destroyed -> {
                        scheduleAlarm()
                    }
                    else -> Unit
                }
            }.addTo(disposables)
        // One send at a time: each posts the stored rows and deletes them after, so an overlapping
        // send would post them again. trySendEvents swallows errors so this stream never terminates.
        eventsDisposable = sendRelay
            .concatMapCompletable { params ->
                trySendEvents(params)
            }
            .subscribe()
    }

    private fun scheduleAlarm() {
        // RTC does not wake the device, so if the device is asleep the broadcast may arrive later
        // than one second.
        alarmManager?.set(
            AlarmManager.RTC,
            System.currentTimeMillis() + 1000,
            alarmIntent
        )
    }

    /**
     * A failed save is logged and treated as done, so every track call still reaches
     * onTimerFinished and asks for a non-forced send.
     */
    private fun onEventRegistered(completable: Completable) = completable
        .doOnError(Timber::e)
        .onErrorComplete()
        .subscribe { onTimerFinished() }
        .addTo(disposables)

    private fun onTimerFinished() {
        // Restarts the timer only when none is running. A running timer is left alone, so frequent
        // events do not keep pushing the forced send later.
        if (timerDisposable == null || timerDisposable?.isDisposed == true) {
            startTimer()
        }
        requestSend(false)
    }

    private fun requestSend(force: Boolean) {
        sendRelay.accept(SendParams(force))
    }

    private fun startTimer() {
        timerDisposable?.dispose()
        // In background no timer is started, and the previous one was already disposed above.
        if (appLifecycleObserver.isForeground()) {
            timerDisposable = Completable
                .timer(flushInterval, TimeUnit.MILLISECONDS).onComputation(schedulers)
                .subscribe(
                    { onTimerFired() },
                    Timber::e
                )
        }
    }

    private fun onTimerFired() {
        requestSend(true)
    }

    /**
     * canSend decides whether a send follows. After it, the timer restarts, so the
     * next timed send comes a full interval later. Errors are logged and completed.
     */
    private fun trySendEvents(params: SendParams): Completable {
        // When canSend emits false, the request completes without sending and the timer keeps its
        // current countdown.
        return canSend(params.force)
            .flatMapCompletable { canForceSend ->
                if (canForceSend) {
                    send(params.force).doOnComplete {
                        startTimer()
                    }
                } else {
                    Completable.complete()
                }
            }
            .onErrorResumeNext {
                Timber.e(it)
                Completable.complete()
            }
    }

    override fun canSend(force: Boolean) = metricsInteractor.canSend(force)
    override fun send(force: Boolean) = metricsInteractor.send(force)

    override fun flush() {
        requestSend(true)
    }

    override fun track(event: MetricEvent) {
        onEventRegistered(metricsRepository.saveEvent(event))
    }

    companion object {
        /**
         * Five minutes, 300000 ms, between forced sends while in the foreground.
         */
        private val flushInterval = 5.minutes.inWholeMilliseconds
    }
}
