package com.norsavia.antivirus.foldermonitor;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.antivirus.ThreatInfo;
import com.norsavia.antivirus.ThreatType;

/**
 * Listener of {@link FolderMonitor}.
 *
 */
@PublicAPI
public interface FolderMonitorListener {
    /**
     * Called on threat detection
     *
     * @param threatInfo Info about detected threat
     * @param threatType {@link ThreatType type of threat}
     */
    boolean onThreatFound(ThreatInfo threatInfo, ThreatType threatType);

    /**
     * Called when the {@link FolderMonitor monitor object} has stopped
     *
     * @param monitor Monitor object
     */
    void onMonitorStopped(FolderMonitor monitor);
}
