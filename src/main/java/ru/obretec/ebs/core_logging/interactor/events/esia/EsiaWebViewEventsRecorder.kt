package ru.obretec.ebs.core_logging.interactor.events.esia

import ru.obretec.ebs.core.logging.api.interactor.events.esia.IEsiaWebViewEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.models.MetricEvent
import ru.obretec.ebs.core_logging.interactor.events.base.BaseEventsRecorder

class EsiaWebViewEventsRecorder(
    analyticsInteractor: IAnalyticsInteractor,
) : BaseEventsRecorder(analyticsInteractor), IEsiaWebViewEventsRecorder {

    /**
     * The code and its text go in one "error" body value, as the request recorder sends errors.
     */
    override fun recordWebViewError(code: Int, description: String) {
        record(
            severityNumber = MetricEvent.SeverityNumber.SEVERITY_NUMBER_ERROR,
            attrValue = "esia_webview",
            body = "error" to "$code $description"
        )
    }
}
