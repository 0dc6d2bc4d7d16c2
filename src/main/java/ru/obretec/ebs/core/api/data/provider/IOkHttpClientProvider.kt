/*
 * Supplies the shared OkHttpClient used to build Retrofit instances.
 */
package ru.obretec.ebs.core.api.data.provider

import okhttp3.OkHttpClient

interface IOkHttpClientProvider {
    val okHttpClient: OkHttpClient
}
