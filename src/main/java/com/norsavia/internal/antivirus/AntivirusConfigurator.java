/*
 * Static holder for antivirus-side settings: a one-way init flag that threads can wait on, a
 * replaceable error listener, crash counters kept in SettingsRegistry through CrashInfo, and a
 * switch passed straight to AppMonitorEngine. reportAvInited and waitAvInited share the class
 * monitor, so a thread already waiting is woken by the report.
 */
package com.norsavia.internal.antivirus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.settings.CrashInfo;

import norsavia.core.AppMonitorEngine;
import norsavia.core.SettingsRegistry;

@NotObfuscated
public final class AntivirusConfigurator {
    private static volatile AntivirusErrorListener errorListener;
    /**
     * Volatile so both methods can skip the lock once it is true; no shown code sets it back to
     * false.
     */
    private static volatile boolean avInited = false;

    private AntivirusConfigurator() {
    }

    public static void enableMissedAppCacheForAppInstallationMonitor(boolean enable) {
        AppMonitorEngine.setMissedAppCacheEnabled(enable);
    }

    @Nullable
    public static AntivirusErrorListener getAntivirusErrorListener() {
        return errorListener;
    }

    public static int getCrashCount() {
        CrashInfo info = CrashInfo.load(SettingsRegistry.getInstance());
        return info.getMaxCrashCount();
    }

    /**
     * Sets the flag and wakes every waiter; the loop body runs once, and repeat calls stop at the
     * unlocked check.
     */
    public static void reportAvInited() {
        if (!avInited) {
            synchronized (AntivirusConfigurator.class) {
                while (!avInited) {
                    avInited = true;
                    AntivirusConfigurator.class.notifyAll();
                }
            }
        }
    }

    /**
     * Zeroes the regular count and the count of the package being scanned, saves, and returns the
     * max count of the updated record.
     */
    public static int resetCrashCount() {
        SettingsRegistry settingsRegistry = SettingsRegistry.getInstance();
        CrashInfo info = CrashInfo.load(settingsRegistry);
        info.setRegularCrashCount(0);
        info.resetCountForPackage(info.getCurrentScanningPackage());
        CrashInfo.save(settingsRegistry, info);
        return info.getMaxCrashCount();
    }

    public static void setAntivirusErrorListener(@NonNull AntivirusErrorListener antivirusErrorListener) {
        errorListener = antivirusErrorListener;
    }

    /**
     * Blocks until reportAvInited has run; an interrupt is caught and the loop waits again, so
     * this returns only once the flag is true.
     */
    public static void waitAvInited() {
        if (!avInited) {
            synchronized (AntivirusConfigurator.class) {
                while (!avInited) {
                    try {
                        AntivirusConfigurator.class.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }
}
