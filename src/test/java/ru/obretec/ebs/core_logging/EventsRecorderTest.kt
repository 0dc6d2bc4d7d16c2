/*
 * Runs the request, auth and core event recorders against an analytics stub that keeps each
 * tracked MetricEvent in order. Two helpers then read string attributes and body values back by
 * key. Each test checks the severity, event name or body text the recorder produces for one kind
 * of input.
 */
package ru.obretec.ebs.core_logging

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import ru.obretec.ebs.core.exception.EbsException
import ru.obretec.ebs.core.logging.api.interactor.AuthRequestEvents
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.models.KVData
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core.logging.api.models.MetricEvent.SeverityNumber
import ru.obretec.ebs.core_logging.interactor.events.auth.AuthEventsRecorder
import ru.obretec.ebs.core_logging.interactor.events.core.CoreEventsRecorder
import ru.obretec.ebs.core_logging.interactor.events.request.RequestEventsRecorder

class EventsRecorderTest {

    /**
     * JUnit makes a new test instance for each method, so every test starts with an empty list.
     */
    private val tracked = mutableListOf<MetricEvent>()
    private val analytics = object : IAnalyticsInteractor {
        override fun track(event: MetricEvent) {
            tracked += event
        }
        override fun flush() = Unit
    }

    /**
     * Gives null when no attribute has the key. A value that is some other KVData.Value subtype
     * fails the cast with ClassCastException.
     */
    private fun MetricEvent.attr(key: String) =
        (attributes.firstOrNull { it.key == key }?.value as KVData.Value.StringValue?)?.value

    /**
     * single throws if the body has no entry, or more than one entry, for the key. A null body
     * gives null.
     */
    private fun MetricEvent.bodyValue(key: String) =
        (body?.single { it.key == key }?.value as KVData.Value.StringValue?)?.value

    @Test
    fun requestIsRecordedAsCompletedInfoEvent() {
        RequestEventsRecorder(analytics).recordRequest(AuthRequestEvents.AuthCode)
        val event = tracked.single()
        assertEquals(SeverityNumber.SEVERITY_NUMBER_INFO, event.severityNumber)
        assertEquals("request_auth_code", event.attr("event_name"))
        assertNotNull(event.attr("event_completed"))
        assertEquals(listOf(KVData("success", null)), event.body)
    }

    @Test
    fun requestErrorsCarryHttpAndServerDetails() {
        val recorder = RequestEventsRecorder(analytics)
        // The expected text "502 Response.error()" is the HTTP code followed by the message of
        // this synthetic error response.
        val http = HttpException(Response.error<Any>(502, "".toResponseBody(null)))
        recorder.recordRequestError(AuthRequestEvents.AuthRequest, http)
        // The expected text "MOB-1 Blocked no access" puts the constructor's second argument
        // first, then the first, then the third.
        recorder.recordRequestError(AuthRequestEvents.AuthRequest, EbsException("Blocked", "MOB-1", "no access"))
        assertEquals(SeverityNumber.SEVERITY_NUMBER_ERROR, tracked[0].severityNumber)
        assertEquals("502 Response.error()", tracked[0].bodyValue("error"))
        assertEquals("MOB-1 Blocked no access", tracked[1].bodyValue("error"))
    }

    @Test
    fun authErrorIsRecordedAsErrorWithoutQuery() {
        // Only the scheme, host and path may reach the recorded error. Both the query and the
        // fragment are cut off.
        AuthEventsRecorder(analytics).logAuthError("https://host/cb?code=secret#frag")
        val event = tracked.single()
        assertEquals(SeverityNumber.SEVERITY_NUMBER_ERROR, event.severityNumber)
        assertEquals("https://host/cb", event.bodyValue("error"))
    }

    @Test
    fun durationBecomesTheEventTime() {
        // The value passed in becomes the event's time field unchanged. The event name is fixed.
        CoreEventsRecorder(analytics).recordDuration(1234L)
        assertEquals(1234L, tracked.single().time)
        assertEquals("time_init_mp", tracked.single().attr("event_name"))
    }
}
