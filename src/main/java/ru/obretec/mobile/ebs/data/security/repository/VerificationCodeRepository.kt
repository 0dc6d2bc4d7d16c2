/*
 * Wraps the verification-code HTTP calls behind IVerificationCodeRepository. Each method first
 * gets the API from the core API provider as a single, then flatMaps into one request whose cookie
 * is built from the session id. Results are judged only by HTTP status code, never by body, and
 * any code the method does not accept becomes an exception from EbsExceptionHelper, emitted as an
 * error. Only the status query is passed through the response cache; the three write calls return
 * plain Completables.
 */
package ru.obretec.mobile.ebs.data.security.repository

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.Response
import ru.obretec.ebs.common.network.Network
import ru.obretec.ebs.common.network.cache.ResponseStrategy
import ru.obretec.ebs.common.network.cache.toCachedObservable
import ru.obretec.ebs.core.api.data.cache.IUserResponseCacher
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider
import ru.obretec.ebs.core.exception.EbsExceptionHelper
import ru.obretec.mobile.ebs.data.security.remote.IVerificationCodeApi
import ru.obretec.mobile.ebs.domain.security.repository.IVerificationCodeRepository
import ru.obretec.mobile.ebs.model.entity.verificationCode.VerificationCodeBody

class VerificationCodeRepository(
    private val apiProvider: ICoreApiProvider,
    private val gson: Gson,
    private val responseCacher: IUserResponseCacher
) : IVerificationCodeRepository {

    /**
     * Declared as a getter, so each method call asks getApiSingle again rather than reusing a
     * stored instance, and every chain is built from whatever the provider returns at that moment.
     */
    private val verificationApi get() = apiProvider.getApiSingle(IVerificationCodeApi::class.java)

    /**
     * isSuccessful alone accepts the whole 2xx range; the extra check narrows success to exactly
     * 200, so 201 or 204 fails here.
     */
    private fun Response<*>.isSuccess() = isSuccessful && code() == 200
    /**
     * Matches exactly 204, which the status query maps to false.
     */
    private fun Response<*>.isNoContent() = isSuccessful && code() == 204

    /**
     * The Boolean result is cached through gson under the key verification_code.status:
     * loadFromCache lets a saved status answer, forceLoad asks the server again.
     */
    override fun loadVerificationStatus(userId: String, idp: String, sessionId: String, forceLoad: Boolean, loadFromCache: Boolean): Observable<Boolean> {
        // The session id reaches the server only through the authorization header passed as the
        // cookie argument.
        return verificationApi.flatMap {
            it.getVerificationStatus(
                cookie = Network.getAuthorizationHeader(sessionId),
                login = userId,
                idpAlias = idp
            )
        }
            .map {
                // Example: 200 gives true, 204 gives false, and 201, 404 or 500 throw inside map,
                // which RxJava delivers downstream as onError before caching sees a value.
                when {
                    it.isSuccess() -> true
                    it.isNoContent() -> false
                    else -> throw EbsExceptionHelper.fromResponse(response = it)
                }
            }
            .toCachedObservable(
                gson = gson,
                clazz = Boolean::class.java,
                cacheStrategy = responseCacher.toExtendedStrategy(ResponseStrategy(loadFromCache, forceLoad, "verification_code.status")),
            )
    }

    /**
     * Completes only on exactly 200; unlike in loadVerificationStatus, a 204 from
     * deleteVerificationCode is turned into an error here.
     */
    override fun confirmVerificationCode(userId: String, idp: String, sessionId: String): Completable {
        return verificationApi
            .flatMap { it.deleteVerificationCode(Network.getAuthorizationHeader(sessionId), userId, idp) }
            .flatMapCompletable { if (it.isSuccess()) Completable.complete() else throw EbsExceptionHelper.fromResponse(response = it) }
    }

    /**
     * Sets a new code by POST; updateVerificationCode changes an existing one by PATCH.
     */
    override fun setVerificationCode(userId: String, idp: String, sessionId: String, verificationCode: String): Completable {
        return verificationApi
            .flatMap {
                it.postVerificationCode(
                    cookie = Network.getAuthorizationHeader(sessionId),
                    body = VerificationCodeBody(
                        userId = userId,
                        idp = idp,
                        pin = verificationCode
                    )
                )
            }
            .flatMapCompletable { if (it.isSuccess()) Completable.complete() else throw EbsExceptionHelper.fromResponse(response = it) }
    }

    /**
     * Sends the same body shape as setVerificationCode and applies the same rule: only a 200
     * completes, any other status errors.
     */
    override fun updateVerificationCode(userId: String, idp: String, sessionId: String, verificationCode: String): Completable {
        return verificationApi
            .flatMap {
                it.patchVerificationCode(
                    cookie = Network.getAuthorizationHeader(sessionId),
                    body = VerificationCodeBody(
                        userId = userId,
                        idp = idp,
                        pin = verificationCode
                    )
                )
            }
            .flatMapCompletable { if (it.isSuccess()) Completable.complete() else throw EbsExceptionHelper.fromResponse(response = it) }
    }

    companion object
}
