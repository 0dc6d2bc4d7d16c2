/*
 * Holds the cloud's reply for one network as a value with final fields: its bssid, the verdict and
 * whether the cloud was reached, read through the WifiCheckResult getters.
 */
package com.norsavia.wifi.impl;

import com.norsavia.wifi.CloudState;
import com.norsavia.wifi.Verdict;
import com.norsavia.wifi.WifiCheckResult;

/** The cloud's answer about one network. */
public final class ReputationRequestResult implements WifiCheckResult {
    private final String bssid;
    private final Verdict verdict;
    private final CloudState cloudState;

    /**
     * Nothing is checked, so null arguments come back unchanged from the getters.
     */
    public ReputationRequestResult(String bssid, Verdict verdict, CloudState cloudState) {
        this.bssid = bssid;
        this.verdict = verdict;
        this.cloudState = cloudState;
    }

    @Override
    public CloudState getCloudState() {
        return cloudState;
    }

    @Override
    public String getBssid() {
        return bssid;
    }

    @Override
    public Verdict getVerdict() {
        return verdict;
    }
}
