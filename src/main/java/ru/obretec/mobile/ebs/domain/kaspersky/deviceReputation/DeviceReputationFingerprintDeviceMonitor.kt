package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation

import android.content.Context
import com.norsavia.fingerprint.FingerprintMonitor
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK

/**
 * The SDK's fingerprint monitor, made after the SDK has started; FingerprintMonitor.init checks
 * the licence itself.
 */
class DeviceReputationFingerprintDeviceMonitor(
        private val context: Context,
        private val antivirusSDK: AntivirusSDK) {

    fun getFingerprintMonitor(): FingerprintMonitor {
        antivirusSDK.getAntivirus()
        FingerprintMonitor.init(context)
        return FingerprintMonitor.getInstance()
    }
}
