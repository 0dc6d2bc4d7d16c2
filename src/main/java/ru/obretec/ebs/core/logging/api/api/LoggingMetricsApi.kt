package ru.obretec.ebs.core.logging.api.api

import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The body is gzip-compressed JSON. The GOST and plain variants differ only in the client and
 * base URL their provider gives them.
 */
interface LoggingMetricsApi {
    @Headers("Content-Encoding: gzip")
    @POST("v1/metrics")
    fun send(@Body gzip: RequestBody): Single<Response<ResponseBody>>
}

interface GostLoggingMetricsApi : LoggingMetricsApi

interface NonGostLoggingMetricsApi : LoggingMetricsApi
