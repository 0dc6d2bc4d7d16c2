package com.norsavia.antivirus.foldermonitor;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Watches one folder and scans each file written or moved into it.
 */
@PublicAPI
public interface FolderMonitor {
    void start();

    void stop();
}
