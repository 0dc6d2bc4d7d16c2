/*
 * Fails each request before it is sent when the network manager reports no connection; otherwise
 * it passes the request on to the rest of the chain unchanged.
 */
package ru.obretec.ebs.common.network

import okhttp3.Interceptor
import okhttp3.Response

class NetworkInterceptor(private val networkManager: INetworkManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkManager.isConnected()) throw InternetConnectionException()
        return chain.proceed(chain.request())
    }

}
