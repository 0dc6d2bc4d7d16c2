/*
 * Pairs a DNS verdict with a private copy of the addresses; each getIpAddresses call returns a
 * fresh copy.
 */
package com.norsavia.dnschecker;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.util.ArrayList;
import java.util.List;

@PublicAPI
public final class DnsCheckResult {

    public DnsCheckResult(DnsCheckVerdict verdict, List<String> addresses) {
        this.verdict = verdict;
        // The field initializer declared below runs before this constructor body, so ipAddresses
        // is already an empty, non-null list here.
        ipAddresses.addAll(addresses);
    }

    public final List<String> getIpAddresses() {
        List<String> list = new ArrayList<>();
        list.addAll(ipAddresses);
        return list;
    }

    public final DnsCheckVerdict getVerdict() {
        return verdict;
    }

    private final List<String> ipAddresses = new ArrayList<>();
    private final DnsCheckVerdict verdict;
}
