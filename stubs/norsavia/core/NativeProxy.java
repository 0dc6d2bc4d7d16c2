package norsavia.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native HTTP proxy settings of NativeProxySettingsObserver: it keeps, per
 * native pointer, the proxy endpoint and the credentials handed to it, and whether a credentials
 * request is open.
 */
public final class NativeProxy {
    private static final Map<Long, Object[]> endpoints = new ConcurrentHashMap<>();

    private NativeProxy() {
    }

    public static long init(long nativePtr, Object proxyAuth, String host, int port) {
        endpoints.put(nativePtr, new Object[]{host, port, null, null, proxyAuth});
        return nativePtr;
    }

    public static void update(long nativePtr, String host, int port) {
        Object[] endpoint = endpoints.get(nativePtr);
        endpoints.put(nativePtr, new Object[]{host, port, null, null, endpoint == null ? null : endpoint[4]});
    }

    public static void setCredentials(long nativePtr, String username, String password) {
        Object[] endpoint = endpoints.get(nativePtr);
        if (endpoint != null) {
            endpoint[2] = username;
            endpoint[3] = password;
        }
    }

    public static void cancelCredentialsRequest(long nativePtr) {
        setCredentials(nativePtr, null, null);
    }

    /** host, port, user name, password: what the native side holds now. */
    public static Object[] getEndpoint(long nativePtr) {
        return endpoints.get(nativePtr);
    }
}
