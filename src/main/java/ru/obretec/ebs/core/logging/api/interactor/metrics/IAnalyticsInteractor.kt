/*
 * Contract for tracking MetricEvent values, with a separate flush call.
 */
package ru.obretec.ebs.core.logging.api.interactor.metrics

import ru.obretec.ebs.core.logging.api.models.MetricEvent

interface IAnalyticsInteractor {
    fun track(event: MetricEvent)
    fun flush()
}
