package com.norsavia.filemultiobserver;

/** Takes the events of every source. */
public interface EventObserver {
    void onEvent(EventSource source, int descriptor, int eventType, String path);
}
