/*
 * Builds the SDK-backed security wrappers by hand. One function creates the AntivirusSDK from a
 * Context, and six others each wrap an AntivirusSDK passed in, some also taking the Context.
 * Callers decide how many SDK objects exist, so passing one instance to every wrapper keeps them
 * all on the same lazily initialized antivirus engine.
 */
package ru.obretec.mobile.ebs.di.module.core

import android.content.Context
import dagger.Module
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationFingerprintDeviceMonitor
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationRootDetector
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationSystemSecuritySettings
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.EasyScannerAntivirus
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.SelfDefenseAppInstallationMonitor
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.SelfDefenseProtection

@Module
class AntivirusModule {

    /**
     * Makes a new AntivirusSDK on each call. Its engine starts only on the first getAntivirus(),
     * not here.
     */
    fun createAntivirusSdk(context: Context): AntivirusSDK = AntivirusSDK(context)

    fun createFingerprintDeviceMonitor(
        context: Context,
        antivirusSDK: AntivirusSDK
    ): DeviceReputationFingerprintDeviceMonitor =
        DeviceReputationFingerprintDeviceMonitor(context, antivirusSDK)

    /**
     * Needs no Context, unlike the monitors, so only the SDK is passed through.
     */
    fun createRootDetector(
        antivirusSDK: AntivirusSDK
    ): DeviceReputationRootDetector =
        DeviceReputationRootDetector(antivirusSDK)

    fun createSystemSecuritySettings(
        context: Context,
        antivirusSDK: AntivirusSDK
    ): DeviceReputationSystemSecuritySettings =
        DeviceReputationSystemSecuritySettings(context, antivirusSDK)

    fun createEasyScannerAntivirus(
        antivirusSDK: AntivirusSDK
    ): EasyScannerAntivirus =
        EasyScannerAntivirus(antivirusSDK)

    fun createAppInstallationMonitor(
        context: Context,
        antivirusSDK: AntivirusSDK
    ): SelfDefenseAppInstallationMonitor =
        SelfDefenseAppInstallationMonitor(context, antivirusSDK)

    fun createSelfDefenseProtection(
        context: Context,
        antivirusSDK: AntivirusSDK
    ): SelfDefenseProtection =
        SelfDefenseProtection(context, antivirusSDK)
}
