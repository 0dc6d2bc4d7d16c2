/*
 * Turns screen and webview events into calls to ISavingMetricsInteractor, tagging each with
 * whatever eventCategory holds at the moment of the call.
 */
package ru.obretec.ebs.core_logging.domain.recorder

import ru.obretec.ebs.core.logging.api.domain.interactor.ISavingMetricsInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.KVData
import ru.obretec.ebs.core.logging.api.models.WebViewEventType

/**
 * One per presenter: the category the presenter sets goes with every event it records.
 */
class ScreenRecorder(
    private val savingMetricsInteractor: ISavingMetricsInteractor,
) : IScreenRecorder {

    /**
     * Null until set; with SavingMetricsInteractor, a null or non-initialization category adds no
     * category or layer attributes.
     */
    override var eventCategory: EventCategory? = null

    override fun logScreen(screenName: String) {
        savingMetricsInteractor.saveEvent(screenName, eventCategory)
    }

    override fun logWebViewEvent(type: WebViewEventType, prevScreen: String) {
        // A type named ABC is stored as webview_abc, with the previous screen as the body's
        // prev_screen value.
        savingMetricsInteractor.saveEvent(
            "webview_${type.name.lowercase()}",
            eventCategory,
            listOf(KVData(PREV_SCREEN, KVData.Value.StringValue(prevScreen)))
        )
    }

    private companion object {
        const val PREV_SCREEN = "prev_screen"
    }
}
