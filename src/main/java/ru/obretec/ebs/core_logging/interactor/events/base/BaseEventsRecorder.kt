/*
 * Builds a MetricEvent from a name, an optional single body pair and flags, then hands it to the
 * analytics interactor's track. Subclasses call record and never build events themselves.
 */
package ru.obretec.ebs.core_logging.interactor.events.base

import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.models.KVData
import ru.obretec.ebs.core.logging.api.models.MetricEvent

abstract class BaseEventsRecorder(
    private val analyticsInteractor: IAnalyticsInteractor,
) {
    /**
     * time defaults to the moment of each call. isForce maps to the event's force flag.
     */
    protected fun record(
        severityNumber: MetricEvent.SeverityNumber,
        attrValue: String,
        body: Pair<String, String?>? = null,
        completed: Boolean = false,
        isForce: Boolean = false,
        time: Long = System.currentTimeMillis(),
    ) {
        // The event_name attribute always comes first. event_completed is added only when
        // completed is true, and it holds the clock reading at build time, not the time parameter.
        val attributes = buildList {
            add(KVData(EVENT_NAME, KVData.Value.StringValue(attrValue)))
            if (completed) {
                add(KVData(EVENT_COMPLETED, KVData.Value.StringValue(System.currentTimeMillis().toString())))
            }
        }

        // A null body gives a null list. A pair whose second value is null keeps its key with a
        // null value, as with "success" to null.
        val bodyData = body?.let { listOf(KVData(it.first, it.second?.let { data -> KVData.Value.StringValue(data) })) }
        analyticsInteractor.track(
            MetricEvent(
                severityNumber = severityNumber,
                attributes = attributes,
                body = bodyData,
                time = time,
                force = isForce
            )
        )
    }

    private companion object {
        const val EVENT_NAME = "event_name"
        const val EVENT_COMPLETED = "event_completed"
    }
}
