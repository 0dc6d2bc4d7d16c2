package norsavia.core;

/** Stand-in for a native UDS session: makes remote refs and the tasks that carry callbacks. */
public final class UdsSession {
    public UdsRemoteRef createRemoteRef(UdsChannel channel) {
        return new UdsRemoteRef(channel);
    }

    public ScanTask createTask(Object callback) {
        return new ScanTask(callback);
    }
}
