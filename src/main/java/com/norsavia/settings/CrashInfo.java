/*
 * Tracks engine crashes as a total count, a count per scanned package, and the package named at
 * the last crash. The static load and save hand the whole object to the registry's storage, while
 * the stream methods below read and write it as properties text.
 */
package com.norsavia.settings;

import com.norsavia.shared.iface.ServiceState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import norsavia.core.SettingsRegistry;

/** Counts engine crashes during scans, overall and per scanned package. */
public final class CrashInfo implements ServiceState {
    private int regularCrashCount;
    private String currentScanningPackage;
    private final Map<String, Integer> packageCrashCounts = new HashMap<>();

    public static CrashInfo load(SettingsRegistry registry) {
        CrashInfo info = new CrashInfo();
        registry.getStorage().read(info);
        return info;
    }

    public static void save(SettingsRegistry registry, CrashInfo info) {
        registry.getStorage().write(info);
    }

    /**
     * Returns the largest of the total and every per-package count. For example, a total of 2 with
     * package counts {a:3} gives 3.
     */
    public int getMaxCrashCount() {
        int max = regularCrashCount;
        for (int count : packageCrashCounts.values()) {
            max = Math.max(max, count);
        }
        return max;
    }

    public void setRegularCrashCount(int count) {
        regularCrashCount = count;
    }

    /**
     * A null package still raises the total, adds no per-package count, and clears the current
     * package.
     */
    public void onCrash(String packageName) {
        regularCrashCount++;
        if (packageName != null) {
            Integer count = packageCrashCounts.get(packageName);
            packageCrashCounts.put(packageName, count == null ? 1 : count + 1);
        }
        currentScanningPackage = packageName;
    }

    public String getCurrentScanningPackage() {
        return currentScanningPackage;
    }

    public void resetCountForPackage(String packageName) {
        if (packageName != null) {
            packageCrashCounts.remove(packageName);
        }
    }

    @Override
    public void load(InputStream stream) throws IOException {
        Properties p = new Properties();
        p.load(stream);
        // A missing regular key falls back to 0 and a missing current key to null. A non-numeric
        // value makes parseInt throw NumberFormatException, which is not an IOException.
        regularCrashCount = Integer.parseInt(p.getProperty("regular", "0"));
        currentScanningPackage = p.getProperty("current");
        packageCrashCounts.clear();
        for (String key : p.stringPropertyNames()) {
            if (key.startsWith("pkg.")) {
                // Per-package counts are stored under keys with a pkg. prefix, so substring(4)
                // strips it; pkg.a.b becomes a.b.
                packageCrashCounts.put(key.substring(4), Integer.parseInt(p.getProperty(key)));
            }
        }
    }

    @Override
    public void save(OutputStream stream) throws IOException {
        Properties p = new Properties();
        p.setProperty("regular", Integer.toString(regularCrashCount));
        // Properties rejects null values, so an unset current package is left out rather than
        // written.
        if (currentScanningPackage != null) {
            p.setProperty("current", currentScanningPackage);
        }
        for (Map.Entry<String, Integer> e : packageCrashCounts.entrySet()) {
            p.setProperty("pkg." + e.getKey(), e.getValue().toString());
        }
        p.store(stream, null);
    }
}
