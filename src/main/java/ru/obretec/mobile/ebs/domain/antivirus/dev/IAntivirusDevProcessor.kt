/*
 * Declares the developer settings for the antivirus features, with defaults an implementation can
 * fall back on. Every feature toggle defaults to on, the easy scanner mode defaults to 0, and
 * isUseAntivirus returns whatever default the caller passes. The update time getter and all
 * setters have no body, so each implementation must supply them.
 */
package ru.obretec.mobile.ebs.domain.antivirus.dev

interface IAntivirusDevProcessor {
    fun getUpdateTime(): Long?
    fun isUseAntivirus(default: Boolean): Boolean = default
    fun isUseEasyScanner(): Boolean = true
    fun setUpdateTime(time: Long?)
    fun setUseAntivirus(value: Boolean)
    fun setUseAntivirusInSelfReg(value: Boolean)
    fun setUseEasyScanner(isUse: Boolean)
    fun isUseSelfDefenseSignature(): Boolean = true
    fun setUseSelfDefenseSignature(isUse: Boolean)
    fun isUseOnAccessMonitor(): Boolean = true
    fun setUseOnAccessMonitor(isUse: Boolean)
    fun isUseAppInstallationMonitor(): Boolean = true
    fun setUseAppInstallationMonitor(isUse: Boolean)
    fun isUseFingerprintDevice(): Boolean = true
    fun setUseFingerprintDevice(isUse: Boolean)
    fun isUseSystemSecurity(): Boolean = true
    fun setUseSystemSecurity(isUse: Boolean)
    fun isUseSimWatch(): Boolean = true
    fun setUseSimWatch(isUse: Boolean)
    fun isUseRootDetector(): Boolean = true
    fun setUseRootDetector(isUse: Boolean)
    fun setNeedScanAntivirus(value: Boolean)
    fun getEasyScannerMode(): Int = 0
    fun setEasyScannerMode(mode: Int)
}
