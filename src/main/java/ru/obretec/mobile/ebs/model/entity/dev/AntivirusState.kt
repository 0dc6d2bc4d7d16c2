/*
 * Immutable snapshot of which device-security features are switched on, with a scanner mode number
 * and an optional antivirus update interval.
 */
package ru.obretec.mobile.ebs.model.entity.dev

data class AntivirusState(
    val isUseAntivirus: Boolean,
    val isUseFingerprintDevice: Boolean,
    val isUseRootDetector: Boolean,
    val isUseSimWatch: Boolean,
    val isUseSystemSecurity: Boolean,
    val isUseAppInstallationMonitor: Boolean,
    val isUseOnAccessMonitor: Boolean,
    val isUseSelfDefenseSignature: Boolean,
    val isUseEasyScanner: Boolean,
    val easyScannerMode: Int,
    val antivirusUpdateInterval: Long?
)
