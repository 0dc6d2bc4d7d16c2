package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.systemSecuritySettings

import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.computation
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationSystemSecuritySettings
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.model.DeviceReputationData
import ru.obretec.mobile.ebs.domain.kaspersky.exception.DeviceReputationException
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository

/**
 * Turns the SDK's system security flags into the app's device reputation data.
 */
class SystemSecuritySettingsInteractor(
        private val deviceReputationSystemSecuritySettings: DeviceReputationSystemSecuritySettings,
        private val schedulersProvider: ISchedulersProvider,
        private val antivirusRepository: IAntivirusRepository): ISystemSecuritySettingsnInteractor {

    // Any failure, the licence's included, is one error to the app.
    override fun getDeviceReputationData(): Single<DeviceReputationData> =
        Single.fromCallable {
            val flags = try {
                deviceReputationSystemSecuritySettings.checkSecurity().flags
            } catch (e: Exception) {
                throw DeviceReputationException.CollectDeviceReputationDataException
            }
            DeviceReputationData(
                isQualityLowPassword = flags and FLAG_NO_PASSWORD != 0,
                // The SDK's check does not look at installs from unknown sources.
                isAllowedInstallNonMarketApp = false,
                isDebugEnabled = flags and FLAG_USB_DEBUG != 0
            )
        }
            .computation(schedulersProvider)

    companion object {
        // The SDK's SystemSecurityCheckResult flags.
        private const val FLAG_USB_DEBUG = 1
        private const val FLAG_NO_PASSWORD = 4
    }
}
