package ru.obretec.ebs.core.exception

import com.google.gson.Gson
import retrofit2.Response
import ru.obretec.ebs.verification.api.entity.VerificationInput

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

    /**
     * The current flow does not support this call for the input's mode.
     */
    fun unsupportedInFlow(verificationInput: VerificationInput): EbsException =
        EbsException(null, UNSUPPORTED_CODE, "Not supported in mode ${verificationInput.mode}")

    fun unsupportedUriInFlow(verificationInput: VerificationInput, uri: String): EbsException =
        EbsException(null, UNSUPPORTED_CODE, "Uri $uri is not supported in mode ${verificationInput.mode}")

    /**
     * The flow cannot end this way (fail, cancel, take a uri) at all.
     */
    fun unsupportedException(verificationInput: VerificationInput): EbsException =
        EbsException(null, UNSUPPORTED_CODE, "Verification in mode ${verificationInput.mode} cannot end this way")

    private const val UNSUPPORTED_CODE = "UNSUPPORTED"
}

/**
 * An error code the app raises itself, e.g. 831 for a mode the flow does not serve.
 */
fun Int.toEbsException(): EbsException = EbsException(null, toString(), null)

/**
 * An EbsException passes as it is; any other error (or none) is wrapped under UNKNOWN.
 */
fun Throwable?.toEbsException(): EbsException =
    this as? EbsException ?: EbsException(null, "UNKNOWN", this?.message)
