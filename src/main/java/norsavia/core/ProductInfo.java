package norsavia.core;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The product's name and version, and the product statistics of scanned packages. */
public final class ProductInfo {
    private static final ProductInfo instance = new ProductInfo();
    private static final Set<String> packagesInScan = ConcurrentHashMap.newKeySet();
    private volatile int flushCount;

    public static ProductInfo getInstance() {
        return instance;
    }

    public String getProductName() {
        return "KL_Mobile_SDK_Android";
    }

    public String getVersion() {
        return "5.13.0.136";
    }

    // Scan results are final once written; this counts the commits.
    public void flush() {
        flushCount++;
    }

    public int getFlushCount() {
        return flushCount;
    }

    public static void beginPackageScan(String packageName) {
        packagesInScan.add(packageName);
    }

    public static void endPackageScan(String packageName) {
        packagesInScan.remove(packageName);
    }

    public static boolean isPackageInScan(String packageName) {
        return packagesInScan.contains(packageName);
    }
}
