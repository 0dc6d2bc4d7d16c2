package ru.obretec.ebs.core.logging.api.domain.recorder

import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.WebViewEventType

/**
 * Records what a screen shows; presenters take it by delegation and set their category.
 */
interface IScreenRecorder {

    var eventCategory: EventCategory?

    fun logWebViewEvent(type: WebViewEventType, prevScreen: String)

    /**
     * The screen of this name was shown. Presenters whose screens report no name keep the default.
     */
    fun logScreen(screenName: String) {}
}
