/*
 * Base for API providers. It builds one Retrofit instance lazily from the injected OkHttpClient
 * and the subclass's base URL, then creates service proxies and caches them by class name.
 * getApiSingle defers the lookup until subscription. resetCache discards both the proxies and
 * Retrofit, so the next lookup rebuilds them with the current URL and client.
 */
package ru.obretec.ebs.core.api.data.provider

import com.google.gson.Gson

import io.reactivex.Single

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.obretec.ebs.common.network.EnumConverterFactory

import timber.log.Timber

abstract class ICoreApiProvider(
    private val gson: Gson,
    private val okHttpClientProvider: IOkHttpClientProvider
) {
    /**
     * Retrofit consults converter factories in the order added, so Gson wins for types both
     * handle.
     */
    private fun createRetrofit(client: OkHttpClient, baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(EnumConverterFactory())
            .build()

    @Synchronized
    private fun <T : Any> Class<T>.getOrCreateApi(): T {
        // Runs under the same monitor as createApi, so the check and the create are not
        // interleaved.
        val api: T? = apiCache[this.name] as T?
        return api ?: createApi(this)
    }

    private var _retrofit: Retrofit? = null
    private val retrofit: Retrofit
        get() {
            if (_retrofit == null) {
                // getBaseUrl is read only here, so a URL change applies after resetCache.
                _retrofit = createRetrofit(okHttpClientProvider.okHttpClient, getBaseUrl())
            }
            return _retrofit!!
        }

    protected val apiCache =
        HashMap<String, Any>()

    @Synchronized
    protected fun <T : Any> createApi(clazz: Class<T>): T {
        Timber.d("createApi $clazz")
        val newApi: T = retrofit.create(clazz)
        this.apiCache[clazz.name] = newApi
        return newApi
    }

    @Synchronized
    protected fun resetCache() {
        apiCache.clear()
        _retrofit = null
        apiCache.clear()
    }

    open fun <T : Any> getApiSingle(clazz: Class<T>): Single<T> {
        return Single.fromCallable {
            return@fromCallable clazz.getOrCreateApi()
        }

    }

    abstract fun getBaseUrl(): String
}
