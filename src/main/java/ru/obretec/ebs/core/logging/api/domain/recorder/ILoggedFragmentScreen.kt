package ru.obretec.ebs.core.logging.api.domain.recorder

/**
 * A fragment whose showing is recorded through its presenter's recorder.
 */
interface ILoggedFragmentScreen {

    fun getScreenRecorder(): IScreenRecorder?

    fun isScreenLoggingEnabled(): Boolean = true
}
