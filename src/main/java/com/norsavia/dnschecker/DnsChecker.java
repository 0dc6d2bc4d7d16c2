package com.norsavia.dnschecker;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.dnschecker.impl.DnsCheckerImpl;
import com.norsavia.license.SdkLicenseViolationException;

import java.io.IOException;

import norsavia.o.UrlParser;

/**
 * Public API type with no members of its own.
 */
@PublicAPI
public final class DnsChecker {
    private DnsChecker() {
    }

    /** Checks the addresses the device's DNS gives for the URL's host, behind the licence. */
    public static DnsCheckResult check(String url) throws SdkLicenseViolationException, IOException {
        DnsCheckerImpl checker = new DnsCheckerImpl();
        java.net.URL parsed = UrlParser.parse(url);
        return checker.check(parsed, DnsCheckerImpl.resolveAddresses(parsed.getHost()));
    }
}
