package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>MonitorItem</b> class.<br>
 * Holds a folder path and its monitoring mode.
 */
@PublicAPI
public final class MonitorItem {

    private final String path;
    private final int mode;

    /**
     * Path and mode are stored exactly as given, with no validation.
     */
    public MonitorItem(String path, int mode) {
        this.path = path;
        this.mode = mode;
    }
}
