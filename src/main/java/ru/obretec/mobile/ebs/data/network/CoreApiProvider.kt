package ru.obretec.mobile.ebs.data.network

import com.google.gson.Gson
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider
import ru.obretec.ebs.core.api.data.provider.IOkHttpClientProvider

/**
 * The core APIs on one of the flavor's hosts; the URL is read when the APIs are first built.
 */
class CoreApiProvider(
    gson: Gson,
    okHttpClientProvider: IOkHttpClientProvider,
    private val baseUrl: () -> String
) : ICoreApiProvider(gson, okHttpClientProvider) {

    override fun getBaseUrl(): String = baseUrl()
}
