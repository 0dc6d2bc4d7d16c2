/*
 * Asks the consent API to reset the personal or the self-registration agreement for the stored
 * user id and instance id, on the IO schedulers.
 */
package ru.obretec.mobile.ebs.model.repository.dev

import io.reactivex.Completable
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applyIo
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.mobile.ebs.model.api.IConsentApi

/**
 * The consents of the user and device this app is registered as.
 */
class DevConsentRepository(
    private val api: IConsentApi,
    private val appStateRepository: IAppStateRepository,
    private val schedulersProvider: ISchedulersProvider,
) : IDevConsentRepository {

    /**
     * defer reads both ids at subscribe time, so each subscription uses the current login and
     * instance id.
     */
    override fun resetPersonalAgreement(): Completable = Completable.defer {
        api.resetPersonalAgreement(appStateRepository.getUserId(), appStateRepository.getInstanceId())
    }.applyIo(schedulersProvider)

    override fun resetSelfRegAgreement(): Completable = Completable.defer {
        api.resetSelfRegAgreement(appStateRepository.getUserId(), appStateRepository.getInstanceId())
    }.applyIo(schedulersProvider)
}
