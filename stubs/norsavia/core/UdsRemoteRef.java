package norsavia.core;

/** Stand-in for a native remote reference: hands out proxies to the engine's objects by name. */
public final class UdsRemoteRef {
    private final UdsChannel channel;

    UdsRemoteRef(UdsChannel channel) {
        this.channel = channel;
    }

    public Object getProxy(String name) {
        return new UdsProxy(channel, name);
    }
}
