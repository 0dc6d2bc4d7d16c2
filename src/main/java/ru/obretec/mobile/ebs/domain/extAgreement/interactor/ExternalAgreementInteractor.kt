package ru.obretec.mobile.ebs.domain.extAgreement.interactor

import ru.obretec.ebs.common.storage.api.IKeyStorage

/**
 * The agreement is kept as a flag in the app's storage under [KEY]; without one, none was made.
 */
class ExternalAgreementInteractor(
    private val keyStorage: IKeyStorage
) : IExternalAgreementInteractor {

    override fun hasExternalAgreement(): Boolean = keyStorage.getBoolean(KEY, false)

    companion object {
        const val KEY = "external_agreement"
    }
}
