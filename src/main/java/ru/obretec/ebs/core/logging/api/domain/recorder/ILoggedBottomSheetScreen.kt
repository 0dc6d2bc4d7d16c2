package ru.obretec.ebs.core.logging.api.domain.recorder

/**
 * A bottom sheet whose showing is recorded through its presenter's recorder.
 */
interface ILoggedBottomSheetScreen {

    fun getScreenRecorder(): IScreenRecorder?

    fun isScreenLoggingEnabled(): Boolean = true
}
