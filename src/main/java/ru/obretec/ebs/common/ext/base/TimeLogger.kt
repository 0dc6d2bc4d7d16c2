/*
 * Times flows on the elapsed-realtime clock, which wall-clock changes do not move.
 */
package ru.obretec.ebs.common.ext.base

import android.os.SystemClock
import timber.log.Timber

class TimeLogger : ITimeLogger {

    private val created = SystemClock.elapsedRealtime()
    private val starts = mutableMapOf<ITimeLogger.Type, Long>()

    override fun start(type: ITimeLogger.Type) {
        starts[type] = SystemClock.elapsedRealtime()
    }

    override fun end(type: ITimeLogger.Type) {
        // Removing the start makes it count once; a second end measures from creation.
        val from = starts.remove(type) ?: created
        Timber.d("$type: ${SystemClock.elapsedRealtime() - from} ms")
    }
}
