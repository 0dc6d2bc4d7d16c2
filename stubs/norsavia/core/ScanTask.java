package norsavia.core;

/** Stand-in for a native scan task handle: carries the callback the engine reports to. */
public final class ScanTask {
    public final Object callback;
    volatile boolean closed;

    ScanTask(Object callback) {
        this.callback = callback;
    }

    public void close() {
        closed = true;
    }
}
