/*
 * Turns each authentication step into one analytics event through the inherited record helper,
 * with a fixed event name at INFO severity; a failure is sent at ERROR severity with the address
 * as its body. Nothing is buffered here, so each call reaches the analytics interactor at once.
 */
package ru.obretec.ebs.core_logging.interactor.events.auth

import ru.obretec.ebs.core.logging.api.interactor.events.auth.IAuthEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core_logging.interactor.events.base.BaseEventsRecorder

class AuthEventsRecorder(
    analyticsInteractor: IAnalyticsInteractor,
) : BaseEventsRecorder(analyticsInteractor), IAuthEventsRecorder {

    override fun logAuthCodeRequested() {
        record(MetricEvent.SeverityNumber.SEVERITY_NUMBER_INFO, "agree_self_reg")
    }

    override fun logAuthRequested() {
        record(MetricEvent.SeverityNumber.SEVERITY_NUMBER_INFO, "Authorization_screen_3.10_deactivate_click")
    }

    override fun logAuthSuccess() {
        record(MetricEvent.SeverityNumber.SEVERITY_NUMBER_INFO, "Authorization_screen_3.10_continue_click")
    }

    override fun logAuthError(authCodeUrl: String) {
        record(
            MetricEvent.SeverityNumber.SEVERITY_NUMBER_ERROR,
            "webview_get_redirect_uri_ESIA",
            "error" to withoutQuery(authCodeUrl)
        )
    }

    override fun logSlide(name: String?) {
        // A null name records nothing, while an empty string is still recorded as an event name.
        name ?: return
        record(MetricEvent.SeverityNumber.SEVERITY_NUMBER_INFO, name)
    }

    /**
     * Cuts off the fragment first and then the query, so "a/b?c=1#d" becomes "a/b"; if neither
     * mark is present, the input comes back whole.
     */
    private fun withoutQuery(url: String): String =
        url.substringBefore('#').substringBefore('?')
}
