package ru.obretec.ebs.core.ui.ext

import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Logs a screen's user actions under the screen's tag.
 */
class TagLoggingService(private val tag: String) {
    fun log(message: String) {
        Timber.tag(tag).d(message)
    }
}

val Fragment.tagLoggingService: TagLoggingService
    get() = TagLoggingService(javaClass.simpleName)
