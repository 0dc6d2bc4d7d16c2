package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.signatureCheck

import io.reactivex.Single
import java.security.cert.X509Certificate

/**
 * Whether the app is signed with the given certificate.
 */
interface ISelfDefenseSignatureInteractor {
    fun isAppSignatureCorrect(certificate: Single<X509Certificate>): Single<Boolean>
}
