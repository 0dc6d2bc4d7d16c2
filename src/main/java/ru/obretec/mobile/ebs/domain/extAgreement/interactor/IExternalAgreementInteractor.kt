package ru.obretec.mobile.ebs.domain.extAgreement.interactor

/**
 * An agreement the user made outside the app, with the organization that sent them to sign in.
 */
interface IExternalAgreementInteractor {
    fun hasExternalAgreement(): Boolean
}
