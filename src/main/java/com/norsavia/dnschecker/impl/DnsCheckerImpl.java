/*
 * Checks a host's resolved addresses against the DNS cloud. The constructor checks the licence and
 * opens a cloud handle, which every check call reuses and finalize releases, so an instance must
 * exist before check is called. resolveAddresses merges system DNS results with cloud-supplied
 * IPv6 addresses. check sends those addresses as raw bytes, then turns the cloud verdict into a
 * DnsCheckResult whose address list depends on that verdict. checkHostAddresses skips the cloud
 * verdict and filters the resolved addresses against a list the caller gives.
 */
package com.norsavia.dnschecker.impl;

import com.norsavia.dnschecker.DnsCheckResult;
import com.norsavia.dnschecker.DnsCheckVerdict;
import com.norsavia.featureusagestatistics.EventName;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.license.LicenseChecker;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import norsavia.core.DnsCloud;
import norsavia.core.FeatureUsageTracker;
import norsavia.o.UrlParser;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;

public class DnsCheckerImpl {
    private long handle;

    public final DnsCheckResult check(URL url, List<InetAddress> addresses) throws MalformedURLException, UnknownHostException {
        FeatureUsageTracker.getInstance().addEvent(EventName.IsDnsCheckUsed, "true");

        // Row i holds the raw bytes of addresses.get(i), 4 for IPv4 and 16 for IPv6, in the order
        // of the input list.
        byte[][] preparedAddresses = new byte[addresses.size()][];

        for (int i = 0; i < addresses.size(); ++i) {
            preparedAddresses[i] = addresses.get(i).getAddress();
        }

        DnsCheckNativeResult nativeResult;
        try {
            // The native library is not loaded here; its stand-in asks the DNS cloud.
            nativeResult = DnsCloud.checkURL(handle, url.getHost(), preparedAddresses);
        } catch (IOException e) {
            // Only an IOException maps to CloudUnreachable with no addresses; other exceptions
            // from the cloud call propagate.
            return new DnsCheckResult(DnsCheckVerdict.CloudUnreachable,
                    emptyList());
        }

        if (nativeResult.verdict == DnsCheckVerdict.Partial
                || nativeResult.verdict == DnsCheckVerdict.Trusted) {
            List<String> trustedList = filterAddresses(addresses,
                    asList(nativeResult.addresses));
            List<String> untrustedList = emptyList();
            if (nativeResult.verdict == DnsCheckVerdict.Partial) {
                untrustedList = new ArrayList<>();
                for (String address : toHostAddresses(addresses)) {
                    if (!trustedList.contains(address)) {
                        untrustedList.add(address);
                    }
                }
            }
            return new DnsCheckResult(nativeResult.verdict, trustedList);
        } else if (nativeResult.verdict == DnsCheckVerdict.Untrusted) {
            // Untrusted returns the cloud's own address strings, unfiltered.
            return new DnsCheckResult(nativeResult.verdict, new ArrayList<>(
                    asList(nativeResult.addresses)));
        } else {
            // Any other verdict carries an empty list.
            return new DnsCheckResult(nativeResult.verdict, emptyList());
        }
    }

    public static List<InetAddress> resolveAddresses(String name) throws UnknownHostException {
        Set<InetAddress> result = new HashSet<>();
        // getAllByName throws UnknownHostException when the name does not resolve. The set drops
        // addresses that both sources return, so the order of the returned list is unspecified.
        result.addAll(asList(InetAddress.getAllByName(name)));

        String[] ipv6Addresses = DnsCloud.getIpV6Addresses(name);

        for (String ipv6Address : ipv6Addresses) {
            result.add(InetAddress.getByName(ipv6Address));
        }

        return new ArrayList<>(result);
    }

    /**
     * Compare URL DNS resources with verified list of DNS addresses.
     *
     * @param url       address of resource.
     * @param addresses list of trusted DNS addresses
     * @return list of verified `addresses`
     * @throws MalformedURLException
     * @throws UnknownHostException
     */
    public static List<String> checkHostAddresses(String url, Collection<String> addresses) throws MalformedURLException, UnknownHostException {
        FeatureUsageTracker.getInstance().addEvent(EventName.IsDnsCheckUsed, "true");

        // Keeps the resolved addresses of the URL's host that appear in addresses, compared as
        // getHostAddress text.
        return filterAddresses(resolveAddresses(UrlParser.parse(url).getHost()), addresses);
    }

    private static List<String> toHostAddresses(List<InetAddress> addresses) {
        List<String> hostAddresses = new ArrayList<>(addresses.size());

        for (InetAddress address : addresses) {
            hostAddresses.add(address.getHostAddress());
        }

        return hostAddresses;
    }

    private static List<String> filterAddresses(List<InetAddress> input, Collection<String> whiteList) {
        List<String> result = new ArrayList<>();
        for (InetAddress address : input) {
            String hostAddress = address.getHostAddress();

            if (whiteList.contains(hostAddress)) {
                result.add(hostAddress);
            }
        }

        return result;
    }

    // get all IPv6 addresses of the host
    private static native String[] getIpV6Addresses(String hostname);

    public DnsCheckerImpl() throws SdkLicenseViolationException {
        // The licence is checked first, so a violation throws before any cloud handle is opened.
        LicenseChecker.check();
        handle = DnsCloud.init(ServiceLocator.getInstance().nativeHandle);
    }

    private native DnsCheckNativeResult checkURL(long handle, String url, byte[][] addresses) throws IOException;

    private native void release(long handle);

    private native long init(long nativeHandle);

    @Override
    protected void finalize() throws Throwable {
        // super.finalize runs from finally even if releasing the handle throws; zeroing handle
        // marks it as released.
        try {
            DnsCloud.release(handle);
            handle = 0;
        } finally {
            super.finalize();
        }
    }
}
