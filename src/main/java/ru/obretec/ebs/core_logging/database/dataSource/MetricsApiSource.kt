/*
 * Sends metrics bodies through one of two API providers. The isGost flag chooses the provider and
 * the Retrofit interface, and both interfaces share the LoggingMetricsApi send method.
 */
package ru.obretec.ebs.core_logging.database.dataSource

import io.reactivex.Single
import okhttp3.RequestBody
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider
import ru.obretec.ebs.core.logging.api.api.GostLoggingMetricsApi
import ru.obretec.ebs.core.logging.api.api.LoggingMetricsApi
import ru.obretec.ebs.core.logging.api.api.NonGostLoggingMetricsApi
import ru.obretec.ebs.core.logging.api.database.dataSource.IMetricsApiSource

class MetricsApiSource(
    private val apiProvider: ICoreApiProvider,
    private val gostApiProvider: ICoreApiProvider
) : IMetricsApiSource {
    /**
     * With isGost true, the Gost provider supplies GostLoggingMetricsApi; with false, the default
     * provider supplies NonGostLoggingMetricsApi.
     */
    private fun selectApi(isGost: Boolean): Single<out LoggingMetricsApi> {
        return if (isGost) {
            gostApiProvider.getApiSingle(GostLoggingMetricsApi::class.java)
        } else {
            apiProvider.getApiSingle(NonGostLoggingMetricsApi::class.java)
        }
    }

    override fun send(isGost: Boolean, gzip: RequestBody): Single<*> {
        // flatMap waits for the API instance and then subscribes to its send, so an error from
        // either step reaches the caller.
        return selectApi(isGost).flatMap { it.send(gzip) }
    }
}
