/*
 * Gives every caller the one LicenseTracker, a FeatureUsageStatisticsSenderImpl created when the
 * class loads.
 */
package norsavia.core;

import com.norsavia.featureusagestatistics.FeatureUsageStatisticsSenderImpl;

public final class FeatureUsageTracker {
    private static final LicenseTracker instance = new FeatureUsageStatisticsSenderImpl();

    private FeatureUsageTracker() {
    }

    public static LicenseTracker getInstance() {
        return instance;
    }
}
