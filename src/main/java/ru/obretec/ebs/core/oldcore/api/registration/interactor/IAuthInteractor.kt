/*
 * Declares the authentication contract. requestAuth turns an AuthRequest into another one, and
 * authenticate exchanges a request plus an access token for a CompleteRegistrationResponse.
 * saveAuthResult accepts such a response, and both it and authenticate take an entrance string.
 * The retry-error and auth-code checks answer synchronously.
 */
package ru.obretec.ebs.core.oldcore.api.registration.interactor

import io.reactivex.Completable
import io.reactivex.Single

import ru.obretec.ebs.core.oldcore.api.registration.entity.CompleteRegistrationResponse
import ru.obretec.ebs.core.oldcore.api.registration.entity.IdpType
import ru.obretec.ebs.core.oldcore.api.registration.model.AuthRequest

interface IAuthInteractor {
    fun authenticate(
        accessToken: String, request: AuthRequest, entrance: String
    ): Single<CompleteRegistrationResponse>

    fun loginWithIdp(type: IdpType): Completable

    fun saveAuthResult(result: CompleteRegistrationResponse, entrance: String): Single<*>

    fun requestAuth(request: AuthRequest): Single<AuthRequest>

    fun isRetryableError(error: Throwable): Boolean

    fun isAuthCodeValid(token: String): Boolean
}
