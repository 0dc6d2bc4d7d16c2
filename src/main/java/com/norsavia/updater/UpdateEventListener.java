package com.norsavia.updater;

/**
 * Hears the bases update: 5 source selected, 1 started, 2 installing, -1 progress, 4 finished
 * with errorCode (0 updated, 1 already up to date, other values failed). Returning true stops it.
 */
public interface UpdateEventListener {
    boolean onUpdateEvent(int status, int errorCode);
}
