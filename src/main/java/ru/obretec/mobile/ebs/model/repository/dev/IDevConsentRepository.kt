package ru.obretec.mobile.ebs.model.repository.dev

import io.reactivex.Completable

/**
 * Withdraws this user's consents on the server.
 */
interface IDevConsentRepository {
    fun resetPersonalAgreement(): Completable

    fun resetSelfRegAgreement(): Completable
}
