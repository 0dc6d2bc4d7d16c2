/*
 * Declares sign-in operations for identity providers: authorizing an AuthRequest into IdpAuthData,
 * authenticating it against a URL with a certificate, completing registration with a user PIN,
 * classifying errors, disconnecting a provider and checking a PIN.
 */
package ru.obretec.ebs.core.api.registration.interactor

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.api.registration.entity.CompleteRegistrationResponse
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.model.AuthRequest

interface IAuthInteractor {
    fun authorize(request: AuthRequest): Single<IdpAuthData>

    fun authenticate(url: String, request: AuthRequest, certificate: String): Single<AuthResponse>

    fun completeAuth(response: CompleteRegistrationResponse, userPin: String): Single<CompleteRegistrationResponse>

    fun isAuthError(error: Throwable): Boolean
    fun disconnectIdp(idp: IdpType): Completable

    fun isValidPin(pin: String): Boolean

}
