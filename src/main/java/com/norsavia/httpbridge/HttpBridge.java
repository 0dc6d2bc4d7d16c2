/*
 * Private static methods build HTTP clients and requests from untyped Object arrays and cancel
 * requests. Native methods move request data and report status, using a long request handle.
 */
package com.norsavia.httpbridge;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import norsavia.internal.NativeHttpClient;
import norsavia.internal.NativeHttpRequest;

@NotObfuscated
public final class HttpBridge {
    @NotObfuscated
    private static Object createHttpClient(Object options) throws Exception {
        return new NativeHttpClient((Object[]) options);
    }

    /**
     * args[0] must be a NativeHttpClient. The whole array and that client's config build the
     * request. The request is queued on the shared executor before it is returned, so it may
     * already be running when the caller gets it.
     */
    @NotObfuscated
    private static Object createHttpRequest(Object params) throws Exception {
        Object[] args = (Object[]) params;
        NativeHttpClient client = (NativeHttpClient) args[0];
        NativeHttpRequest request = new NativeHttpRequest(args, client.config);
        NativeHttpClient.executor.execute(request);
        return request;
    }

    @NotObfuscated
    private static void cancelHttpRequest(Object o) {
        NativeHttpRequest request = (NativeHttpRequest) o;
        // Cancels only by disconnecting the request's connection.
        request.connection.disconnect();
    }

    public static native int writeRequestData(long req, byte[] data, int size);

    public static native int readRequestData(long req, byte[] out);

    public static native void notifyRequest(long req, Object httpStatus);

    private HttpBridge() {
    }
}
