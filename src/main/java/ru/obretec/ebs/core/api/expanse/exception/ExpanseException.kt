/*
 * Turns an HTTP 503 failure of a Single into RequestBlockedByVPNException; any other error passes
 * through unchanged.
 */
package ru.obretec.ebs.core.api.expanse.exception

import io.reactivex.Single
import retrofit2.HttpException

fun <T : Any> Single<T>.handleVpnError(): Single<T> {
    return this.onErrorResumeNext { error ->
        Single.error(
                when {
                    error.isServiceUnavailable() -> {

                        RequestBlockedByVPNException()
                    }
                    else -> {
                        error
                    }
                }
        )
    }
}

/**
 * True only for a Retrofit HttpException whose status code is 503.
 */
fun Throwable.isServiceUnavailable(): Boolean =
        this is HttpException && code() == 503
