/*
 * Contract for recording a numeric duration and a text message.
 */
package ru.obretec.ebs.core.logging.api.interactor.events.core

interface ICoreEventsRecorder {
    fun recordDuration(dep: Long)
    fun recordMessage(dep: String)
}
