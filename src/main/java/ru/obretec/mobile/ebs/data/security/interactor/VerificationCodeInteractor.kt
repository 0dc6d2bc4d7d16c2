package ru.obretec.mobile.ebs.data.security.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.computeCompletable
import ru.obretec.ebs.common.ext.rx.computeObservable
import ru.obretec.ebs.common.ext.rx.handleCompletableErrors
import ru.obretec.ebs.common.ext.rx.handleObservableErrors
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.api.registration.repository.IRegistrationRepository
import ru.obretec.mobile.ebs.domain.security.interactor.IVerificationCodeInteractor
import ru.obretec.mobile.ebs.domain.security.repository.IVerificationCodeRepository

/**
 * Login, IdP URL and IdP type are read when a method is called, not when the result is subscribed.
 * A stream built earlier keeps the values from that moment.
 */
class VerificationCodeInteractor(
    private val verificationCodeRepository: IVerificationCodeRepository,
    private val registrationRepository: IRegistrationRepository,
    private val registrationInteractor: IRegistrationInteractor,
    private val appRepository: IAppRepository,
    private val schedulers: ISchedulersProvider
) : IVerificationCodeInteractor {
    /**
     * A missing IdP type is sent as an empty string, not null. Errors go through
     * handleCompletableErrors before the work is placed on the schedulers.
     */
    override fun sendVerificationCode(code: String): Completable = verificationCodeRepository
        .setVerificationCode(
            code = code,
            login = registrationRepository.getLogin(),
            idpAlias = appRepository.getIdpUrl(),
            idpType = appRepository.getIdpType()?.name ?: ""
        )
        .handleCompletableErrors()
        .computeCompletable(schedulers)

    override fun confirmVerificationCode(code: String): Completable = verificationCodeRepository
        .updateVerificationCode(
            code = code,
            login = registrationRepository.getLogin(),
            idpAlias = appRepository.getIdpUrl(),
            idpType = appRepository.getIdpType()?.name ?: ""
        )
        .handleCompletableErrors()
        .computeCompletable(schedulers)

    /**
     * No code is passed here. Only the login and IdP identify the code being disabled.
     */
    override fun disableVerificationCode(): Completable = verificationCodeRepository
        .confirmVerificationCode(
            login = registrationRepository.getLogin(),
            idpAlias = appRepository.getIdpUrl(),
            idpType = appRepository.getIdpType()?.name ?: ""
        )
        .handleCompletableErrors()
        .computeCompletable(schedulers)

    /**
     * forceRemote and forceLocal are passed unchanged to loadVerificationStatus.
     */
    override fun isVerificationCodeEnabled(forceRemote: Boolean, forceLocal: Boolean): Observable<Boolean> {
        return verificationCodeRepository
            .loadVerificationStatus(
                login = registrationRepository.getLogin(),
                idpAlias = appRepository.getIdpUrl(),
                idpType = appRepository.getIdpType()?.name ?: "",
                forceRemote = forceRemote,
                forceLocal = forceLocal
            )
            .handleObservableErrors()
            .computeObservable(schedulers)
    }

    override fun isCodeAvailableToSet(forceRemote: Boolean, forceLocal: Boolean): Observable<Boolean> {
        // distinctUntilChanged skips repeated values, so a duplicate event does not reload the
        // status.
        return registrationInteractor.observeEvents()
            .distinctUntilChanged()
            .flatMap { notificationEnabled ->
                if (notificationEnabled == true) {
                    // A code can be set only while none is enabled. A status error yields false
                    // instead of ending the stream.
                    isVerificationCodeEnabled(forceRemote = forceRemote, forceLocal = forceLocal)
                        .map { !it }
                        .onErrorReturn { false }
                } else {
                    // With notifications off, no status request is made.
                    Observable.just(false)
                }
            }
            .handleObservableErrors()
            .computeObservable(schedulers)
    }
}
