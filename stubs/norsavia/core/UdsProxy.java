package norsavia.core;

/** Stand-in for a native UDS proxy: requests to one named object of the in-process engine. */
public final class UdsProxy {
    final UdsChannel channel;
    final String name;
    // The engine's state for the scanner object behind this proxy.
    volatile boolean stopRequested;
    volatile boolean disabled;
    volatile ScanTask telemetry;

    UdsProxy(UdsChannel channel, String name) {
        this.channel = channel;
        this.name = name;
    }

    public ScanRequestBuilder newRequest() {
        return new ScanRequestBuilder(this);
    }

    public ScanRequestBuilder newBuilder() {
        return newRequest();
    }
}
