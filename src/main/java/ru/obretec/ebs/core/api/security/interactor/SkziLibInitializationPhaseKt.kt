/*
 * Renders initialization log items as one line per phase, joined by newlines, each showing the
 * phase description and its duration text.
 */
@file:JvmName("SkziLibInitializationPhaseKt")

package ru.obretec.ebs.core.api.security.interactor

import ru.obretec.ebs.common.ext.base.toMillis

// Items are ordered by start time, with the whole-initialization entry always last
fun List<SkziLibInitializationLogItem>.toLogFormat(): String =
    sortedWith { item1, item2 ->
        when {
            item1.phase == SkziLibInitializationPhase.WHOLE_INIT -> 1
            item2.phase == SkziLibInitializationPhase.WHOLE_INIT -> -1
            else -> item1.duration.startTimestamp.toMillis().toInt() - item2.duration.startTimestamp.toMillis().toInt()
        }
    }
        .joinToString(separator = "\n") { "${it.phase}: ${it.duration}" }
