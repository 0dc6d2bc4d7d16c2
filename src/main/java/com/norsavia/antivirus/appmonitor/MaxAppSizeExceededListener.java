package com.norsavia.antivirus.appmonitor;

import android.content.pm.ApplicationInfo;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Holds interface to handle applications that were not scanned
 * because their size exceeds the maximum size for scanning.
 */
@PublicAPI
public interface MaxAppSizeExceededListener {

    /**
     * Event is fired for packages which were skipped (and not scanned)
     * due to size limitations.
     *
     * @param appInfo Application to be processed
     */
    void onAppSizeExceeded(ApplicationInfo appInfo);

}
