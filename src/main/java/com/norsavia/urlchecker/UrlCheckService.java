package com.norsavia.urlchecker;

import android.content.Context;

import com.dorrarex.components.financialcategorizer.FinancialCategorizer;
import com.dorrarex.components.urlchecker.UrlChecker;
import com.dorrarex.components.urlchecker.UrlCheckerClientEnum;
import com.dorrarex.components.urlchecker.UrlInfo;
import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.featureusagestatistics.EventName;
import com.norsavia.license.LicenseChecker;
import com.norsavia.license.SdkLicenseViolationException;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;

import norsavia.core.FeatureUsageTracker;
import norsavia.internal.UrlCheckerProvider;

/**
 * {@link UrlCheckService} allows to check url to determine if
 * it is malicious.
 */
@PublicAPI
public final class UrlCheckService {
    private final UrlChecker urlChecker;
    private FinancialCategorizer financialCategorizer;

    /**
     * Constructor
     *
     * @param context - Application context.
     * @throws com.norsavia.license.SdkLicenseViolationException If wrong SDK license specified.
     */
    public UrlCheckService(Context context)
            throws SdkLicenseViolationException {
        // The license is checked first, so a bad license throws before any native checker is
        // built.
        LicenseChecker.checkLicense();
        financialCategorizer = FinancialCategorizer.getInstance();
        urlChecker = new UrlChecker(UrlCheckerProvider.getInstance(context), ServiceLocator.getInstance().nativeHandle);
    }

    /**
     * Maps the public source onto the checker's own client enum. A new UrlSourceEnum constant
     * without a case here reaches the AssertionError.
     */
    private static UrlCheckerClientEnum toCheckerClient(UrlSourceEnum source) {
        switch (source) {
            case WebClient:
                return UrlCheckerClientEnum.WebClient;
            case SmsClient:
                return UrlCheckerClientEnum.SmsClient;
        }
        throw new AssertionError("Unknown url source");
    }

    private UrlInfo checkUrlInternal(String url, UrlCheckerClientEnum clientType)
            throws IOException {
        // Usage is recorded before the lookup, so it is counted even when checkUrl throws
        // IOException.
        FeatureUsageTracker.getInstance().recordEvent(EventName.IsWebFilterUsed, "true");
        return urlChecker.checkUrl(url, clientType);
    }

    /**
     * Checks if url leads to malicious resources.
     *
     * @param url Target url
     * @return {@link UrlInfo} about specified url
     * @throws IOException
     */
    public final UrlInfo checkUrl(String url)
            throws IOException {
        // This public entry point always reports itself as the web client.
        return checkUrlInternal(url, toCheckerClient(UrlSourceEnum.WebClient));
    }

    /**
     * Set timeout for url checking.
     *
     * @param timeoutMillis - Timeout
     */
    public final void setTimeout(int timeoutMillis) {
        urlChecker.setTimeout(timeoutMillis);
    }
}
