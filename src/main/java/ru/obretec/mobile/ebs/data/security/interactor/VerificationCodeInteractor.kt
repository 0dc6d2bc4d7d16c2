/*
 * Sets, changes, removes and reads the PIN verification code through the repository, filling each
 * call with the current login, IdP URL and session id. Each call then routes errors through the
 * shared handlers and moves the work onto the provided schedulers. isCodeAvailableToSet combines
 * registration events with the notification flag and this status stream to decide whether a new
 * code may be set.
 */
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
 * Login, IdP URL and session are read when a method is called, not when the result is subscribed.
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
     * Sets a new code; errors go through handleCompletableErrors before the work is placed on
     * the schedulers.
     */
    override fun sendVerificationCode(pin: String): Completable = verificationCodeRepository
        .setVerificationCode(
            userId = registrationRepository.getLogin(),
            idp = appRepository.getIdpUrl(),
            sessionId = registrationRepository.sessionId,
            verificationCode = pin
        )
        .handleCompletableErrors()
        .computeCompletable(schedulers)

    /**
     * Despite the method name, the pin goes to the repository's updateVerificationCode, and not to
     * its confirmVerificationCode.
     */
    override fun confirmVerificationCode(pin: String): Completable = verificationCodeRepository
        .updateVerificationCode(
            userId = registrationRepository.getLogin(),
            idp = appRepository.getIdpUrl(),
            sessionId = registrationRepository.sessionId,
            verificationCode = pin
        )
        .handleCompletableErrors()
        .computeCompletable(schedulers)

    /**
     * No pin is sent; only the user, IdP and session reach the repository's
     * confirmVerificationCode.
     */
    override fun disableVerificationCode(): Completable = verificationCodeRepository
        .confirmVerificationCode(
            userId = registrationRepository.getLogin(),
            idp = appRepository.getIdpUrl(),
            sessionId = registrationRepository.sessionId
        )
        .handleCompletableErrors()
        .computeCompletable(schedulers)

    /**
     * forceLoad and loadFromCache are passed unchanged to loadVerificationStatus.
     */
    override fun isVerificationCodeEnabled(forceLoad: Boolean, loadFromCache: Boolean): Observable<Boolean> {
        // Errors are passed to handleObservableErrors and are not turned into a value here, unlike
        // in isCodeAvailableToSet.
        return verificationCodeRepository
            .loadVerificationStatus(
                userId = registrationRepository.getLogin(),
                idp = appRepository.getIdpUrl(),
                sessionId = registrationRepository.sessionId,
                forceLoad = forceLoad,
                loadFromCache = loadFromCache
            )
            .handleObservableErrors()
            .computeObservable(schedulers)
    }

    /**
     * A code may be set only when notifications are on and no code is enabled yet. For example,
     * status true gives false and status false gives true.
     */
    override fun isCodeAvailableToSet(forceLoad: Boolean, loadFromCache: Boolean): Observable<Boolean> {
        // Each registration event re-reads the notification flag; distinctUntilChanged skips a
        // repeated flag, so it does not reload the status.
        return registrationInteractor.observeEvents()
            .map { appRepository.isNotified() }
            .distinctUntilChanged()
            .switchMap { notificationEnabled ->
                if (notificationEnabled) {
                    // Because this call sits inside switchMap, login, IdP and session are read
                    // again each time the flag turns on. A failed status load becomes false, so
                    // the outer stream keeps running.
                    isVerificationCodeEnabled(forceLoad = forceLoad, loadFromCache = loadFromCache)
                        .map { !it }
                        .onErrorReturn { false }
                } else {
                    // When notifications are off, the answer is false and no status request is
                    // made.
                    Observable.just(false)
                }
            }
            .handleObservableErrors()
            .computeObservable(schedulers)
    }
}
