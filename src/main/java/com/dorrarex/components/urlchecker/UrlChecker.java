package com.dorrarex.components.urlchecker;

import java.io.IOException;

import norsavia.core.UrlCloud;
import norsavia.internal.UrlCheckerProvider;

/** Asks the URL reputation cloud about a URL, within the timeout. */
public final class UrlChecker {
    private final UrlCheckerProvider provider;
    private final long nativeHandle;
    private volatile int timeoutMillis = 30_000;

    public UrlChecker(UrlCheckerProvider provider, long nativeHandle) {
        this.provider = provider;
        this.nativeHandle = nativeHandle;
    }

    public UrlInfo checkUrl(String url, UrlCheckerClientEnum client) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("url can't be null or empty");
        }
        // The native library is not loaded here; its stand-in asks the cloud.
        return UrlCloud.check(nativeHandle, url, client.ordinal(), timeoutMillis);
    }

    public void setTimeout(int timeoutMillis) {
        if (timeoutMillis <= 0) {
            throw new IllegalArgumentException("timeout must be positive");
        }
        this.timeoutMillis = timeoutMillis;
    }
}
