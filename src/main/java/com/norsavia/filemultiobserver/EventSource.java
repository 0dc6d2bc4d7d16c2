package com.norsavia.filemultiobserver;

/** Where a watch event comes from; each source numbers its watches on its own. */
public enum EventSource {
    FileObserver, SafObserver, MediaProviderObserver
}
