/*
 * Forwards proxy host, port and credentials to NativeProxy under a native pointer. Credential
 * requests reach an app listener through a ProxyAuth shared with NativeProxy. The constructor
 * registers the first host and port, and onProxyChanged sends only real changes, tracked in
 * lastHost and lastPort. A host judged empty becomes "" with port 0 in both places.
 */
package com.norsavia.httpproxy.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsavia.ProxyAuthRequestListener;

import norsavia.core.NativeProxy;
import norsavia.internal.ProxySettingsObserver;
import norsavia.internal.ProxyUtils;

public class NativeProxySettingsObserver
        implements ProxySettingsObserver
{
    private final long nativePtr;
    /**
     * Handed to NativeProxy once at construction, so setAuthRequestListener changes who answers
     * credential requests without registering again.
     */
    private final ProxyAuth proxyAuth;
    /**
     * Last host and port sent to NativeProxy, kept so that repeated updates can be skipped.
     */
    private String lastHost;
    private int lastPort;

    public NativeProxySettingsObserver(long nativePtr, @Nullable ProxyAuthRequestListener listener, @NonNull String host, int port)
    {
        this.nativePtr = nativePtr;
        this.proxyAuth = new ProxyAuth();
        this.proxyAuth.listener = listener;
        // An empty host means no proxy. Forcing the port to 0 gives one form for "no proxy", so
        // later comparisons match however the port was given.
        if (ProxyUtils.isEmpty(host))
        {
            host = "";
            port = 0;
        }
        // The native library is not loaded here; its stand-in keeps the settings.
        NativeProxy.init(this.nativePtr, this.proxyAuth, host, port);
        // Stored after normalization, in the same form that onProxyChanged compares against.
        this.lastHost = host;
        this.lastPort = port;
    }

    @Override
    public final void cancelCredentialsRequest()
    {
        NativeProxy.cancelCredentialsRequest(this.nativePtr);
    }

    @Override
    public final void setAuthRequestListener(@Nullable ProxyAuthRequestListener listener)
    {
        this.proxyAuth.listener = listener;
    }

    @Override
    public final void onProxyChanged(@NonNull String host, int port)
    {
        if (ProxyUtils.isEmpty(host))
        {
            host = "";
            port = 0;
        }
        // Example: after ("proxy", 8080), a second ("proxy", 8080) returns here with no native
        // call. An empty host with port 3128 becomes ("", 0) and is also skipped if no proxy was
        // set before.
        if ((this.lastHost.equals(host)) && (this.lastPort == port))
        {
            return;
        }
        NativeProxy.update(this.nativePtr, host, port);
        this.lastHost = host;
        this.lastPort = port;
    }

    @Override
    public final void setCredentials(@NonNull String username, @NonNull String password)
    {
        NativeProxy.setCredentials(this.nativePtr, username, password);
    }

    private static native long initNative(long nativePtr, @NonNull ProxyAuth proxyAuth, String host, int port);

    private static native void updateNative(long nativePtr, String host, int port);

    private static native void setEndpointCredentials(long nativePtr, String username, String password);

    private static native void cancelEndpointCredentialsRequest(long nativePtr);
}
