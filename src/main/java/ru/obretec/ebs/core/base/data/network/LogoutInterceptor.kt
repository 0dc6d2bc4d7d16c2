/*
 * Watches each HTTP response passing through the OkHttp chain, calls the registered logout
 * callback when the server signals an ended session, and then returns the response unchanged. Two
 * cases trigger the callback: a 403 whose parsed error code is MOB-000133, or a 400 with an HTML
 * content type. The callback can be replaced or cleared at any time through setOnLogoutListener.
 */
package ru.obretec.ebs.core.base.data.network

import okhttp3.Interceptor
import okhttp3.Response
import ru.obretec.ebs.common.network.bodyAsString
import ru.obretec.ebs.core.exception.EbsErrorResponse
import ru.obretec.ebs.core.exception.EbsExceptionHelper

/**
 * Интерцептор для обработки общих кодов
 */
class LogoutInterceptor : Interceptor {

    private val logoutStatusCodes = listOf(
        403
    )

    private var onLogout: (() -> Unit)? = null

    private fun getContentType(response: Response) = response.header("Content-Type")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The body is parsed lazily, so it is only read when the status is in logoutStatusCodes.
        val errorResponse = lazy { EbsExceptionHelper.parseErrorResponse(response.bodyAsString().orEmpty()) }

        if (isSessionExpired(response, errorResponse) || isHtmlBadRequest(response)) {
            onLogout?.invoke()
        }
        return response
    }

    fun setOnLogoutListener(listener: (() -> Unit)?) {
        onLogout = listener
    }

    private fun isHtmlBadRequest(response: Response): Boolean {
        // The header is compared as an exact string, so a value carrying parameters such as a
        // charset does not match.
        return response.code == 400 &&
            getContentType(response) == "text/html"
    }

    private fun isSessionExpired(
        response: Response,
        errorResponse: Lazy<EbsErrorResponse?>
    ): Boolean {
        return response.code in logoutStatusCodes &&
            errorResponse.value?.code() == "MOB-000133"
    }
}
