package com.norsavia.wifi;

import android.content.Context;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.featureusagestatistics.EventName;
import com.norsavia.license.SdkLicenseViolationException;

import java.io.IOException;

import norsavia.core.BaseSdk;
import norsavia.core.FeatureUsageTracker;
import norsavia.internal.ReputationChecker;
import norsavia.internal.ReputationCheckerImpl;
import norsavia.internal.WifiLocator;

/**
 * Contains reputation info of WLAN.
 */
@PublicAPI
public final class WifiReputation {
    private final ReputationChecker reputationChecker;

    /**
     * Constructs WifiReputation.
     *
     * @param context Application context
     * @throws SdkLicenseViolationException When wrong SDK license used.
     */
    public WifiReputation(Context context)
            throws SdkLicenseViolationException {
        // Both native handles are read once, here, and passed to the checker that every later
        // check uses.
        final long snapshotNativeHandle = BaseSdk.getInstance().getNativeHandle();
        final long locatorNativeHandle = WifiLocator.getInstance(context).nativeHandle;
        reputationChecker = new ReputationCheckerImpl(snapshotNativeHandle, locatorNativeHandle);

    }

    /**
     * Checks WiFi reputation.
     * Affects {@link FeatureUsageTracker} statistic.
     * {@link EventName#IsWiFiCheckUsed}
     *
     * @return {@link WifiCheckResult}
     * @throws IOException
     */
    public final WifiCheckResult performCheck() throws IOException {
        // Usage is recorded before the check, so a check that throws still counts.
        FeatureUsageTracker.getInstance().recordEvent(EventName.IsWiFiCheckUsed, "true");
        return reputationChecker.checkReputation();
    }
}
