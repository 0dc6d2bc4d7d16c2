/*
 * Robolectric tests of URL and DNS checks. The URL test loads the SDK's bases through SdkStart and
 * checks that UrlCheckService needs a licence. It then uses UrlChecker directly: a URL carrying
 * the marker is Dangerous with the marker threat's name, and a plain URL is Good. A malformed URL
 * throws IOException, and a timeout of zero throws IllegalArgumentException. The DNS test checks
 * the licence gate on DnsChecker and that checkHostAddresses keeps only the addresses the host
 * resolves to.
 */
package com.norsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.dorrarex.components.urlchecker.UrlChecker;
import com.dorrarex.components.urlchecker.UrlCheckerClientEnum;
import com.dorrarex.components.urlchecker.UrlInfo;
import com.dorrarex.components.urlchecker.UrlVerdict;
import com.norsavia.antivirus.impl.AvObjectScanner;
import com.norsavia.dnschecker.DnsChecker;
import com.norsavia.dnschecker.impl.DnsCheckerImpl;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.urlchecker.UrlCheckService;

import java.io.IOException;
import java.util.List;

import norsavia.internal.UrlCheckerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** URL and DNS checks: their services stay behind the licence; the checks behind them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebChecksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void urlCheckFindsTheBasesRecordsInTheUrl() throws Exception {
        // The returned scanner is not used. The call is made for the bases it loads into the
        // engine, which the URL checker then matches against.
        SdkStart.scanner(AvObjectScanner.ScannerType.OnDemand);
        assertThrows(SdkLicenseViolationException.class, () -> new UrlCheckService(context));
        UrlChecker checker = new UrlChecker(UrlCheckerProvider.getInstance(context), 0);

        // The marker sits only in the query string, yet the verdict is Dangerous, so the whole URL
        // is matched and not just its host.
        UrlInfo bad = checker.checkUrl("http://site.test/get?f=" + SdkStart.MARKER, UrlCheckerClientEnum.WebClient);
        UrlInfo good = checker.checkUrl("http://site.test/", UrlCheckerClientEnum.WebClient);

        assertEquals(UrlVerdict.Dangerous, bad.verdict);
        assertEquals(SdkStart.THREAT, bad.threatName);
        assertEquals(UrlVerdict.Good, good.verdict);
        assertThrows(IOException.class, () -> checker.checkUrl("not a url", UrlCheckerClientEnum.SmsClient));
        assertThrows(IllegalArgumentException.class, () -> checker.setTimeout(0));
    }

    @Test
    public void dnsCheckKeepsOnlyTheAddressesTheHostHas() throws Exception {
        assertThrows(SdkLicenseViolationException.class, () -> DnsChecker.check("http://localhost/"));

        assertEquals(List.of("127.0.0.1"), DnsCheckerImpl.checkHostAddresses("localhost", List.of("127.0.0.1", "192.0.2.1")));
        // An address without a scheme is read as http, even when its query carries another address.
        assertEquals(List.of("127.0.0.1"), DnsCheckerImpl.checkHostAddresses("localhost/back?to=http://example.test", List.of("127.0.0.1")));
    }
}
