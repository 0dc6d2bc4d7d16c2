/*
 * Every call takes a user id, idp and session id; the status load yields Observable<Boolean>, and
 * the three writes yield Completable.
 */
package ru.obretec.mobile.ebs.domain.security.repository

import io.reactivex.Completable
import io.reactivex.Observable

interface IVerificationCodeRepository {

    /**
     * Unlike the interactor, no defaults exist here, so callers must pass forceLoad and
     * loadFromCache explicitly.
     */
    fun loadVerificationStatus(
        userId: String,
        idp: String,
        sessionId: String,
        forceLoad: Boolean,
        loadFromCache: Boolean
    ): Observable<Boolean>

    fun confirmVerificationCode(
        userId: String,
        idp: String,
        sessionId: String): Completable

    fun setVerificationCode(
        userId: String,
        idp: String,
        sessionId: String,
        verificationCode: String): Completable


    fun updateVerificationCode(
        userId: String,
        idp: String,
        sessionId: String,
        verificationCode: String): Completable


}
