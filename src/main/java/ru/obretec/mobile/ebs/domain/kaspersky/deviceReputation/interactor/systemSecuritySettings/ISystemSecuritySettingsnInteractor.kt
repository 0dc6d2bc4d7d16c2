package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.systemSecuritySettings

import io.reactivex.Single
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.model.DeviceReputationData

/**
 * The device's security settings as the SDK's system security check finds them.
 */
interface ISystemSecuritySettingsnInteractor {
    fun getDeviceReputationData(): Single<DeviceReputationData>
}
