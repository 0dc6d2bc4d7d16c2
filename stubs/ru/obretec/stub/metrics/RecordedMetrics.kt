// Stand-in for the app's metrics pipeline (the analytics interactor over the metrics database and
// its upload, and the screen recorder over it) while that chain is not in the app's graph: the
// events are kept in memory, in the order they came. Not the real pipeline.
package ru.obretec.stub.metrics

import java.util.concurrent.CopyOnWriteArrayList
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.models.WebViewEventType

/**
 * What the recorders were handed; flush has nowhere to send them.
 */
object RecordedMetrics : IAnalyticsInteractor {

    val events: MutableList<MetricEvent> = CopyOnWriteArrayList()

    /** Screens shown, by name, with the category their recorder had then. */
    val screens: MutableList<Pair<String, EventCategory?>> = CopyOnWriteArrayList()

    override fun track(event: MetricEvent) {
        events.add(event)
    }

    override fun flush() = Unit
}

/**
 * A presenter's screen recorder: each presenter keeps its own category.
 */
class RecordingScreenRecorder : IScreenRecorder {

    override var eventCategory: EventCategory? = null

    override fun logWebViewEvent(type: WebViewEventType, prevScreen: String) {
        RecordedMetrics.screens.add("${type.name}:$prevScreen" to eventCategory)
    }

    override fun logScreen(screenName: String) {
        RecordedMetrics.screens.add(screenName to eventCategory)
    }
}
