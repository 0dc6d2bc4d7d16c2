/*
 * Records app-level analytics events at INFO severity through the inherited record helper.
 */
package ru.obretec.ebs.core_logging.interactor.events.core

import ru.obretec.ebs.core.logging.api.interactor.events.core.ICoreEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core_logging.interactor.events.base.BaseEventsRecorder

class CoreEventsRecorder(
    analyticsInteractor: IAnalyticsInteractor,
) : BaseEventsRecorder(analyticsInteractor), ICoreEventsRecorder {

    /**
     * The given time replaces the event timestamp instead of going into an attribute, so the value
     * stored under time_init_mp is whatever the caller passes.
     */
    override fun recordDuration(time: Long) {
        record(
            severityNumber = MetricEvent.SeverityNumber.SEVERITY_NUMBER_INFO,
            attrValue = "time_init_mp",
            time = time
        )
    }

    override fun recordMessage(screenAnalyticKey: String) {
        record(MetricEvent.SeverityNumber.SEVERITY_NUMBER_INFO, screenAnalyticKey)
    }
}
