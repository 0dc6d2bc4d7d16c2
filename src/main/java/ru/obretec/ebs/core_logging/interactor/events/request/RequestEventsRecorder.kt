/*
 * Marks the end of a request event. Both outcomes set event_completed: success carries a
 * null-valued "success" body at INFO, and failure carries an error text at ERROR.
 */
package ru.obretec.ebs.core_logging.interactor.events.request

import retrofit2.HttpException
import ru.obretec.ebs.core.exception.EbsException
import ru.obretec.ebs.core.logging.api.interactor.AuthRequestEvents
import ru.obretec.ebs.core.logging.api.interactor.events.request.IRequestEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core_logging.interactor.events.base.BaseEventsRecorder

class RequestEventsRecorder(
    analyticsInteractor: IAnalyticsInteractor,
) : BaseEventsRecorder(analyticsInteractor), IRequestEventsRecorder {

    override fun recordRequest(eventName: AuthRequestEvents) {
        record(
            severityNumber = MetricEvent.SeverityNumber.SEVERITY_NUMBER_INFO,
            attrValue = eventName.eventKey(),
            body = "success" to null,
            completed = true
        )
    }

    override fun recordRequestError(eventName: AuthRequestEvents, error: Throwable) {
        // The text depends on the error type. EbsException joins code, name and description with
        // spaces, and HttpException joins status code and message, such as "404 Not Found".
        // Anything else uses its message, or an empty string when that is null.
        val errorMessage = when (error) {
            is EbsException -> "${error.errorCode()} ${error.errorName()} ${error.errorDescription()}"
            is HttpException -> "${error.code()} ${error.message()}"
            else -> error.message.orEmpty()
        }

        record(
            severityNumber = MetricEvent.SeverityNumber.SEVERITY_NUMBER_ERROR,
            attrValue = eventName.eventKey(),
            body = "error" to errorMessage,
            completed = true
        )
    }
}
