package com.norsavia.dnschecker.impl;

import com.norsavia.dnschecker.DnsCheckVerdict;

/** The DNS cloud's answer: its verdict and the addresses it vouches for. */
public final class DnsCheckNativeResult {
    public final DnsCheckVerdict verdict;
    public final String[] addresses;

    public DnsCheckNativeResult(DnsCheckVerdict verdict, String[] addresses) {
        this.verdict = verdict;
        this.addresses = addresses;
    }
}
