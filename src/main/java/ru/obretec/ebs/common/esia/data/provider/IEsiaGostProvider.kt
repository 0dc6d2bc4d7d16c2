/*
 * Exposes one OkHttp client as a read-only property that implementers must supply.
 */
package ru.obretec.ebs.common.esia.data.provider

import okhttp3.OkHttpClient

interface IEsiaGostProvider {
    val client: OkHttpClient
}
