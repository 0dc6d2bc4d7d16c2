package norsavia.core;

/** Stand-in for the native handle release: closes tasks and channels of the in-process engine. */
public final class HandleCloser {
    private HandleCloser() {
    }

    public static void close(Object handle) {
        if (handle instanceof ScanTask) {
            ((ScanTask) handle).close();
        } else if (handle instanceof UdsProxy) {
            ((UdsProxy) handle).channel.close();
        }
    }
}
