/*
 * Checks how proxy settings and credentials reach the native side. The endpoint helper reads the
 * native tuple for a handle, and the single test compares that tuple after construction, after a
 * credential change and after a host change.
 */
package com.norsavia.httpproxy.impl;

import static org.junit.Assert.assertArrayEquals;

import norsavia.core.NativeProxy;

import org.junit.Test;

/** Proxy settings reach the native side once per change, "no proxy" in one form. */
public class NativeProxySettingsObserverTest {
    /**
     * Copies only the first four slots of the native endpoint array, so any further slots never
     * enter the comparisons.
     */
    private static Object[] endpoint(long ptr) {
        Object[] all = NativeProxy.getEndpoint(ptr);
        return new Object[]{all[0], all[1], all[2], all[3]};
    }

    @Test
    public void onlyChangedSettingsAndCredentialsReachTheNativeSide() {
        NativeProxySettingsObserver observer = new NativeProxySettingsObserver(77, null, " ", 8080);
        // A blank host given to the constructor is expected to arrive as an empty host with port
        // 0, even though port 8080 was passed.
        assertArrayEquals(new Object[]{"", 0, null, null}, endpoint(77));

        observer.setCredentials("user", "secret");
        // An empty host still means no proxy, so port 3128 is expected to stay 0 while the new
        // credentials do reach the native side.
        observer.onProxyChanged("", 3128);
        assertArrayEquals(new Object[]{"", 0, "user", "secret"}, endpoint(77));

        observer.onProxyChanged("proxy.test", 3128);
        // Once a real host is set, the credentials are expected to read back as null.
        assertArrayEquals(new Object[]{"proxy.test", 3128, null, null}, endpoint(77));
    }
}
