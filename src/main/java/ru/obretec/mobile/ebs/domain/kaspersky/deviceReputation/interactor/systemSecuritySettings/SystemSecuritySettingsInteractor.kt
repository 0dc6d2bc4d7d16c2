package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.systemSecuritySettings

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationSystemSecuritySettings
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository

/**
 * Holds its collaborators and adds no members beyond the empty interface.
 */
class SystemSecuritySettingsInteractor(
        private val deviceReputationSystemSecuritySettings: DeviceReputationSystemSecuritySettings,
        private val schedulersProvider: ISchedulersProvider,
        private val antivirusRepository: IAntivirusRepository): ISystemSecuritySettingsnInteractor {

}
