/*
 * Opens a connection to a remote service over a channel from the given factory and exposes the
 * resulting proxy for building requests. connect creates the session, connects the channel to it,
 * derives a remote reference and proxy, then sends an init request with code 0 and checks the
 * returned error. The session, channel, reference and proxy live as long as the facade, and
 * finalize closes them. toArguments packs three handles into a three-slot ParamArray.
 */
package com.norsavia.antivirus.impl;

import androidx.annotation.Nullable;

import com.dorrarex.components.io.IoUtils;
import com.norsavia.internal.antivirus.AntivirusErrorListener;

import java.io.IOException;

import norsavia.core.HandleCloser;
import norsavia.core.UdsHandles;
import norsavia.core.UdsConfig;
import norsavia.core.UdsSession;
import norsavia.core.UdsSessionFactory;
import norsavia.core.ScanResponse;
import norsavia.core.ScanRequestBuilder;
import norsavia.core.UdsProxy;
import norsavia.core.UdsRemoteRef;
import norsavia.core.UdsChannel;
import norsavia.core.UdsFactory;
import norsavia.core.ParamArray;

public final class UdsFacade {
    /**
     * Channel, session and remote reference are kept only so finalize can close them; remote is
     * the proxy that callers build requests from.
     */
    private UdsChannel channel;
    private UdsSession session;
    private UdsRemoteRef remoteRef;
    public UdsProxy remote;

    /**
     * An IOException while connecting is rethrown as RuntimeException. The init request must
     * return a result flag, or connect throws. A nonzero error is reported to the listener, and
     * the facade is still returned; without a listener connect throws with the error's messages.
     */
    public static UdsFacade connect(UdsFactory factory, UdsConfig config, @Nullable AntivirusErrorListener errorListener) {
        UdsFacade facade = new UdsFacade();
        facade.session = UdsSessionFactory.create();

        try {
            // The channel is bound to the session created just before, so the session must exist
            // first.
            facade.channel = factory.connect(config.getAddress(), facade.session);
        } catch (IOException e) {
            throw new RuntimeException("Failed to init UdsFacade", e);
        }

        facade.remoteRef = facade.session.createRemoteRef(facade.channel);
        // The proxy is looked up by this class's fully qualified name.
        facade.remote = (UdsProxy) facade.remoteRef.getProxy("com.norsavia.antivirus.impl.UdsFacade");

        final ScanRequestBuilder builder = facade.remote.newBuilder();
        builder.writeInt(0);

        // Without a listener, messages are joined with " -> ": messages a and b become "a -> b" in
        // the exception text.
        StringBuffer errorMessages = new StringBuffer();
        final ScanResponse response = builder.execute();
        if (response.readBoolean()) {
            int error = response.readInt();
            if (error != 0) {
                // The message count follows the error code in the response, and the messages are
                // read in order.
                for (int count = response.readInt(), i = 0; i < count; i++) {
                    final String message = response.readString();
                    if (errorListener == null) {
                        if (errorMessages.length() > 0) {
                            errorMessages.append(" -> ");
                        }
                        errorMessages.append(message);
                    } else {
                        errorListener.onError(error, message);
                    }
                }
                // With a listener, a final onError with a null message follows the individual
                // messages.
                if (errorListener != null) {
                    errorListener.onError(error, null);
                } else {
                    throw new RuntimeException("Failed to init UdsFacade: " + errorMessages);
                }
            }
        } else {
            throw new RuntimeException("Failed to init UdsFacade, unknown error");

        }
        return facade;
    }

    /**
     * Instances come only from connect.
     */
    private UdsFacade() {

    }

    /**
     * Slots 0, 1 and 2 take the first, second and third handles, in that order.
     */
    public static ParamArray toArguments(UdsHandles handles) {
        ParamArray arguments = new ParamArray(3);
        Object[] values = arguments.values;
        values[0] = handles.first;
        values[1] = handles.second;
        values[2] = handles.third;
        return arguments;
    }

    @Override
    protected final void finalize() throws Throwable {
        // The proxy and reference are closed before the channel, and super.finalize runs even if a
        // close throws.
        try {
            // close handles
            HandleCloser.close(remote);
            HandleCloser.close(remoteRef);
            IoUtils.closeConnection(channel);
        } finally {
            super.finalize();
        }
    }

}
