/*
 * Declares pin operations as RxJava Completables and status checks as Observable<Boolean>, with no
 * user or session ids passed in.
 */
package ru.obretec.mobile.ebs.domain.security.interactor

import io.reactivex.Completable
import io.reactivex.Observable

interface IVerificationCodeInteractor {


    fun sendVerificationCode(pin: String): Completable

    fun confirmVerificationCode(pin: String): Completable

    fun disableVerificationCode(): Completable

    /**
     * loadFromCache defaults to the negation of forceLoad, so omitting both gives forceLoad true
     * and loadFromCache false.
     */
    fun isVerificationCodeEnabled(
        forceLoad: Boolean = true,
        loadFromCache: Boolean = forceLoad.not()
    ): Observable<Boolean>

    fun isCodeAvailableToSet(
        forceLoad: Boolean,
        loadFromCache: Boolean = forceLoad.not()
    ): Observable<Boolean>
}
