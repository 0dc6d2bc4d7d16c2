package norsavia.core;

import java.io.IOException;

/** Stand-in for the native UDS connector: opens in-process channels to UdsEngine. */
public final class UdsFactory {
    public UdsChannel createChannel(String endpoint, UdsSession session) throws IOException {
        if (endpoint == null || endpoint.isEmpty()) {
            throw new IOException("No endpoint");
        }
        return new UdsChannel(endpoint);
    }

    public UdsChannel connect(String address, UdsSession session) throws IOException {
        return createChannel(address, session);
    }
}
