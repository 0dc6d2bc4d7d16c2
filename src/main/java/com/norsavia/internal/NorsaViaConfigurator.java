/*
 * Reads KSN and test switches from the SDK's configuration properties on every call. A fixed
 * default is returned when a key is not set.
 */
package com.norsavia.internal;

import norsavia.core.SdkCoreConfig;

/** KSN identity and test switches from the SDK's configuration. */
public final class NorsaViaConfigurator {
    private NorsaViaConfigurator() {
    }

    public static String getProductVersionForKSN() {
        // When ksn_product_version is absent, the version string written here is what gets
        // reported.
        return SdkCoreConfig.getInstance().properties.getString("ksn_product_version", "5.13.0.136");
    }

    public static int getPartnerNumberForKSN() {
        return SdkCoreConfig.getInstance().properties.getInt("ksn_partner_number", 0);
    }

    public static boolean getKashellTest() {
        return SdkCoreConfig.getInstance().properties.getBoolean("kashell_test", false);
    }

    public static boolean getTracerProtectionEnabled() {
        return SdkCoreConfig.getInstance().properties.getBoolean("tracer_protection_enabled", false);
    }
}
