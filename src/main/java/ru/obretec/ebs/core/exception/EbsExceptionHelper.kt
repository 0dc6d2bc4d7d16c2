package ru.obretec.ebs.core.exception

import com.google.gson.Gson
import retrofit2.Response

object EbsExceptionHelper {

    private val gson = Gson()

    /**
     * Null when the body is not an error body, so callers can check without try/catch.
     */
    fun parseErrorResponse(body: String): EbsErrorResponse? =
        runCatching { gson.fromJson(body, EbsErrorResponse::class.java) }.getOrNull()

    /**
     * The code is the HTTP status when the body carries none.
     */
    fun fromResponse(response: Response<*>): EbsException {
        val errorResponse = response.errorBody()?.string()?.let(::parseErrorResponse)
        return EbsException(
            errorResponse?.name(),
            errorResponse?.code() ?: response.code().toString(),
            errorResponse?.description() ?: response.message()
        )
    }

    fun unsupportedOperation(): EbsException =
        EbsException(null, UNSUPPORTED_CODE, "Operation is not supported")

    private const val UNSUPPORTED_CODE = "UNSUPPORTED"
}
