/*
 * Keeps developer overrides for the antivirus features in key storage, one key per setting. Each
 * getter reads from that storage and falls back to the interface's default when the key was never
 * written. Each setter writes one key and calls apply() at once, except setUseAntivirus, which may
 * write two. The storage comes through a dagger.Lazy, which resolves it on the first get() and
 * returns that same instance on every later call.
 */
package ru.obretec.mobile.ebs.domain.antivirus.dev

import dagger.Lazy
import ru.obretec.ebs.common.storage.api.IKeyStorage

class AntivirusDevProcessor(private val keyStorage: Lazy<IKeyStorage>) :
    IAntivirusDevProcessor {
    /**
     * contains() is checked first so that an absent key yields null rather than a stored default.
     * For example, a cleared time returns null, while a stored 0 returns 0.
     */
    override fun getUpdateTime() =
        keyStorage.get().takeIf { it.contains(KEY_UPDATE_TIME) }?.getLong(KEY_UPDATE_TIME)
    override fun setUpdateTime(time: Long?) {
        // A null time clears the stored value
        keyStorage.get().run {
            if (time == null) remove(KEY_UPDATE_TIME)
            else putLong(KEY_UPDATE_TIME, time)
        }.apply()
    }

    /**
     * The caller's default matters only while the key is unset. Once setUseAntivirus has run, the
     * stored value wins.
     */
    override fun isUseAntivirus(default: Boolean) =
        keyStorage.get().getBoolean(KEY_IS_USE_ANTIVIRUS, super.isUseAntivirus(default))
    override fun setUseAntivirus(value: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_ANTIVIRUS, value).apply()
        // Enabling the antivirus also enables it for self-registration
        if (value) {
            keyStorage.get()
                    .putBoolean(KEY_IS_USE_ANTIVIRUS_IN_SELF_REG, value).apply()
        }
    }

    /**
     * This flag is written on its own, so self-registration can be switched off while the main
     * flag stays on. The next setUseAntivirus(true) turns it back on.
     */
    override fun setUseAntivirusInSelfReg(value: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_ANTIVIRUS_IN_SELF_REG, value).apply()
    }

    override fun isUseEasyScanner(): Boolean {
        return keyStorage.get()
                .getBoolean(KEY_IS_USE_EASY_SCANNER, super.isUseEasyScanner())
    }

    override fun setUseEasyScanner(isUse: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_EASY_SCANNER, isUse).apply()
    }

    /**
     * This class writes the flag but has no getter for it.
     */
    override fun setNeedScanAntivirus(value: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_NEED_SCAN_ANTIVIRUS, value).apply()
    }

    override fun isUseOnAccessMonitor(): Boolean {
        return keyStorage.get()
                .getBoolean(KEY_IS_USE_ON_ACCESS_MONITOR, super.isUseOnAccessMonitor())
    }

    override fun setUseOnAccessMonitor(isUse: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_ON_ACCESS_MONITOR, isUse).apply()
    }

    override fun isUseSelfDefenseSignature(): Boolean {
        return keyStorage.get().getBoolean(
                KEY_IS_USE_SELF_DEFENSE_SIGNATURE,
                super.isUseSelfDefenseSignature()
        )
    }

    override fun setUseSelfDefenseSignature(isUse: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_SELF_DEFENSE_SIGNATURE, isUse).apply()
    }

    override fun isUseAppInstallationMonitor(): Boolean {
        return keyStorage.get()
                .getBoolean(KEY_IS_USE_APP_INSTALLATION_MONITOR, super.isUseAppInstallationMonitor())
    }

    override fun setUseAppInstallationMonitor(isUse: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_APP_INSTALLATION_MONITOR, isUse).apply()
    }

    override fun isUseFingerprintDevice(): Boolean {
        return keyStorage.get()
                .getBoolean(KEY_IS_USE_FINGERPRINT_DEVICE, super.isUseFingerprintDevice())
    }

    override fun setUseFingerprintDevice(isUse: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_FINGERPRINT_DEVICE, isUse).apply()
    }

    override fun isUseSystemSecurity(): Boolean {
        return keyStorage.get()
                .getBoolean(KEY_IS_USE_SYSTEM_SECURITY, super.isUseSystemSecurity())
    }

    override fun setUseSystemSecurity(isUse: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_SYSTEM_SECURITY, isUse).apply()
    }

    override fun isUseSimWatch(): Boolean {
        return keyStorage.get()
                .getBoolean(KEY_IS_USE_SIM_WATCH, super.isUseSimWatch())
    }

    override fun setUseSimWatch(isUse: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_SIM_WATCH, isUse).apply()
    }

    override fun isUseRootDetector(): Boolean {
        return keyStorage.get()
                .getBoolean(KEY_IS_USE_ROOT_DETECTOR, super.isUseRootDetector())
    }

    override fun setUseRootDetector(isUse: Boolean) {
        keyStorage.get()
                .putBoolean(KEY_IS_USE_ROOT_DETECTOR, isUse).apply()
    }

    /**
     * Falls back to mode 0 from the interface until a mode is stored. Any Int is accepted, with no
     * range check here.
     */
    override fun getEasyScannerMode(): Int {
        return keyStorage.get()
                .getInt(KEY_USE_EASY_SCANNER_MODE, super.getEasyScannerMode())
    }

    override fun setEasyScannerMode(mode: Int) {
        keyStorage.get()
                .putInt(KEY_USE_EASY_SCANNER_MODE, mode).apply()
    }

    /**
     * Every key shares the dev.antivirus prefix. Renaming a key orphans values already stored
     * under the old name, and that getter then returns its default again.
     */
    companion object {
        private const val KEY_UPDATE_TIME = "dev.antivirus..updateTime"
        private const val KEY_IS_USE_ANTIVIRUS = "dev.antivirus..isUseAntivirus"
        private const val KEY_IS_USE_ANTIVIRUS_IN_SELF_REG =
            "dev.antivirus..IsUseAntivirusInSelfReg"
        private const val KEY_IS_USE_EASY_SCANNER = "dev.antivirus..IsUseEasyScanner"
        private const val KEY_IS_NEED_SCAN_ANTIVIRUS = "dev.antivirus..IsNeedScanAntivirus"
        private const val KEY_IS_USE_ON_ACCESS_MONITOR = "dev.antivirus..IsUseOnAccessMonitor"
        private const val KEY_IS_USE_SELF_DEFENSE_SIGNATURE =
            "dev.antivirus..IsUseSelfDefenseSignature"
        private const val KEY_IS_USE_APP_INSTALLATION_MONITOR =
            "dev.antivirus..IsUseAppInstallationMonitor"
        private const val KEY_IS_USE_FINGERPRINT_DEVICE = "dev.antivirus..IsUseFingerprintDevice"
        private const val KEY_IS_USE_SYSTEM_SECURITY = "dev.antivirus..IsUseSystemSecurity"
        private const val KEY_IS_USE_SIM_WATCH = "dev.antivirus..IsUseSimWatch"
        private const val KEY_IS_USE_ROOT_DETECTOR = "dev.antivirus..IsUseRootDetector"
        private const val KEY_USE_EASY_SCANNER_MODE = "dev.antivirus..UseEasyScannerMode"
    }
}
