package com.norsavia.wifi;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Result of WiFi network reputation check.
 */
@PublicAPI
public interface WifiCheckResult {
    /**
     * Current state of cloud analyze.
     *
     * @return {@link CloudState}
     */
    CloudState getCloudState();

    /**
     * @return BSSID of WiFi network.
     */
    String getBssid();

    /**
     * WiFi network reputation.
     *
     * @return {@link Verdict}
     */
    Verdict getVerdict();
}
