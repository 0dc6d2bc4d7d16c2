/*
 * Holds one process-wide fingerprint monitor. init checks the license, creates the shared
 * FingerprintComponent if needed and then picks a monitor implementation. getInstance returns that
 * monitor and throws IllegalStateException until init has finished. Once an instance is set,
 * further init calls return at once.
 */
package com.norsavia.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.license.LicenseChecker;

import norsavia.core.SdkCoreConfig;
import norsavia.internal.FingerprintComponent;
import norsavia.internal.LegacyFingerprintMonitor;
import norsavia.internal.BaseFingerprintMonitor;
import norsavia.internal.FallbackFingerprintMonitor;

@PublicAPI
public abstract class FingerprintMonitor {
    /**
     * Volatile so that the unlocked reads in isInitialized and getInstance see the monitor that
     * init publishes.
     */
    private static volatile BaseFingerprintMonitor instance = null;

    public static FingerprintMonitor getInstance() {
        if (!FingerprintMonitor.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
        return instance;
    }

    @SuppressLint("NewApi")
    public static void init(Context context) throws SdkLicenseViolationException {
        if (FingerprintMonitor.isInitialized()) {
            return;
        }
        // Runs before any component is built, so a license failure throws
        // SdkLicenseViolationException and leaves the monitor unset.
        LicenseChecker.checkLicense();
        SdkCoreConfig config = SdkCoreConfig.getInstance();
        // Checked again under the SdkCoreConfig lock, so init calls racing here still create only
        // one FingerprintComponent.
        if (null == FingerprintComponent.instance) {
            synchronized (SdkCoreConfig.class) {
                if (null == FingerprintComponent.instance) {
                    FingerprintComponent.instance = new FingerprintComponent(config);
                }
            }
        }
        // Reads the instance again under the lock, so a monitor stored by a concurrent init is
        // kept if it still reports available. On API level 31 or lower a legacy monitor is tried
        // first. Above that level, or if the chosen monitor reports unavailable, the fallback
        // monitor is used.
        synchronized (BaseFingerprintMonitor.class) {
            BaseFingerprintMonitor monitor = FingerprintMonitor.instance;
            if ((monitor == null) && (Build.VERSION.SDK_INT <= 31)) {
                monitor = new LegacyFingerprintMonitor(context);
            }
            if ((monitor == null) || (!monitor.isAvailable())) {
                monitor = new FallbackFingerprintMonitor(context);
            }
            FingerprintMonitor.instance = monitor;
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }
}
