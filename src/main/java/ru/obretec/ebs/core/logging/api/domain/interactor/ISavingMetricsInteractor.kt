package ru.obretec.ebs.core.logging.api.domain.interactor

import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.KVData

/**
 * Records one event of a screen or a finding, with its category and the app's state; the caller
 * does not wait for the write.
 */
interface ISavingMetricsInteractor {
    fun saveEvent(eventName: String, category: EventCategory?, body: List<KVData>? = null)
}
