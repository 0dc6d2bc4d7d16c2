package ru.obretec.ebs.core_logging.domain.interactor

import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.logging.api.domain.interactor.IMetricsDBInteractor
import ru.obretec.ebs.core.logging.api.domain.interactor.ISavingMetricsInteractor
import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.InitializationEventCategory
import ru.obretec.ebs.core.logging.api.models.KVData
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import timber.log.Timber

/**
 * Builds an INFO event named as the recorder asks, with its category and the app's state, and
 * stores it; the analytics sender picks it up with the rest of the table.
 */
class SavingMetricsInteractor(
    private val metricDBInteractor: IMetricsDBInteractor,
    private val appStateRepository: IAppStateRepository,
) : ISavingMetricsInteractor {

    override fun saveEvent(eventName: String, category: EventCategory?, body: List<KVData>?) {
        val attributes = buildList {
            add(string(EVENT_NAME, eventName))
            add(string(APP_STATE, appStateRepository.getAppState().name))
            if (category is InitializationEventCategory) {
                add(string(CATEGORY, category.subcategory.toString()))
                add(string(LAYER, category.layer.toString()))
            }
        }
        val event = MetricEvent(MetricEvent.SeverityNumber.SEVERITY_NUMBER_INFO, attributes, body, System.currentTimeMillis(), false)
        // A lost event must not break the screen that records it.
        metricDBInteractor.saveEvent(event).subscribe({}, Timber::e)
    }

    private fun string(key: String, value: String) = KVData(key, KVData.Value.StringValue(value))

    private companion object {
        const val EVENT_NAME = "event_name"
        const val APP_STATE = "app_state"
        const val CATEGORY = "category"
        const val LAYER = "layer"
    }
}
