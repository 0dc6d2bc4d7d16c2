/*
 * Contract for recording a web view error with its code and description.
 */
package ru.obretec.ebs.core.logging.api.interactor.events.esia

interface IEsiaWebViewEventsRecorder {
    fun recordWebViewError(code: Int, description: String)
}
