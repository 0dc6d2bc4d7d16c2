package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation

import android.content.Context
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK

/**
 * Keeps the context and antivirus SDK handle and declares no members.
 */
class DeviceReputationSystemSecuritySettings(
        private val context: Context,
        private val antivirusSDK: AntivirusSDK) {
}
