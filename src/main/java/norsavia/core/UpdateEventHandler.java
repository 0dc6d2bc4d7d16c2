package norsavia.core;

/** Takes the updater's events; the answer goes back through cb. */
public interface UpdateEventHandler {
    void handleEvent(ScanResponse response, UpdateEventResponse cb);
}
