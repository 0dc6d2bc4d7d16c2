package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation

import android.content.Context
import com.norsavia.antivirus.systemsecurity.SystemSecurity
import com.norsavia.antivirus.systemsecurity.SystemSecurityCheckResult
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK

/**
 * The SDK's system security check, run after the SDK has started.
 */
class DeviceReputationSystemSecuritySettings(
        private val context: Context,
        private val antivirusSDK: AntivirusSDK) {

    // SystemSecurity checks the licence itself when it is made.
    fun checkSecurity(): SystemSecurityCheckResult {
        antivirusSDK.getAntivirus()
        return SystemSecurity(context).checkSecurity()
    }
}
