/*
 * Sends a gzip-compressed metrics body, choosing the channel by the isGost flag.
 */
package ru.obretec.ebs.core.logging.api.database.dataSource

import io.reactivex.Single
import okhttp3.RequestBody

interface IMetricsApiSource {
    fun send(isGost: Boolean, gzip: RequestBody): Single<*>
}
