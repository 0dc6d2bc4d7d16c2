/*
 * Contract for reading device fingerprint data, either as the model or as an encoded string ready
 * to send.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.fingerprintDeviceMonitor

import io.reactivex.Single
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.model.FingerprintDeviceData

interface IFingerprintDeviceInteractor {
    fun getFingerprintDeviceData(): Single<FingerprintDeviceData>
    fun getFingerprintDeviceDataAsString(): Single<String>
}
