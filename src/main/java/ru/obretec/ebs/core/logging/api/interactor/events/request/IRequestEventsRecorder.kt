/*
 * Contract for recording an AuthRequestEvents request, or that request together with its failure.
 */
package ru.obretec.ebs.core.logging.api.interactor.events.request

import ru.obretec.ebs.core.logging.api.interactor.AuthRequestEvents

interface IRequestEventsRecorder {
    fun recordRequest(event: AuthRequestEvents)

    fun recordRequestError(
        event: AuthRequestEvents,
        error: Throwable
    )
}
