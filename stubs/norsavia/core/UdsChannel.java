package norsavia.core;

import java.io.Closeable;

/**
 * Stand-in for the native UDS channel to the scanning engine: an in-process link to UdsEngine.
 */
public final class UdsChannel implements Closeable {
    final String endpoint;
    volatile boolean closed;

    UdsChannel(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void close() {
        closed = true;
    }
}
