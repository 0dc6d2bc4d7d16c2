package norsavia.core;

/** Stand-in for the native UDS endpoint settings: names the in-process engine's endpoint. */
public final class UdsConfig {
    private final String endpoint;

    public UdsConfig(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAddress() {
        return endpoint;
    }
}
