/*
 * Checks for root through the SDK's root detector as a Completable: it completes on a clean device
 * and fails with RootDetectedException only when the device is rooted and self-defense is on.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.rootDetector

import io.reactivex.Completable
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applyComputationSchedulers
import ru.obretec.ebs.common.ext.rx.handleCompletableExceptions
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationRootDetector
import ru.obretec.mobile.ebs.domain.kaspersky.exception.DeviceReputationException
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository

class RootDetectorInteractor(
        private val deviceReputationRootDetector: DeviceReputationRootDetector,
        private val schedulersProvider: ISchedulersProvider,
        private val antivirusRepository: IAntivirusRepository): IRootDetectorInteractor {

    override fun checkRootAccess(): Completable {
        return Completable.create {
            try {
                // Boolean and does not short-circuit, so isRooted runs even with self-defense off;
                // a rooted device with self-defense off still completes.
                val rooted = deviceReputationRootDetector.getRootDetector().isRooted() and antivirusRepository.isUseSelfDefense()
                if (rooted)
                    it.onError(DeviceReputationException.RootDetectedException)
                else
                    it.onComplete()
            }
            catch (e: Exception){
                // Failures from getting the detector, which first starts the SDK, reach the
                // subscriber as errors instead of escaping create.
                it.onError(e)
            }
        }
                .handleCompletableExceptions()
                .applyComputationSchedulers(schedulersProvider)
    }
}
