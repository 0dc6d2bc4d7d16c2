package com.norsavia.antivirus.foldermonitor;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.antivirus.ThreatInfo;
import com.norsavia.antivirus.ThreatType;

/**
 * This interface extends {@link FolderMonitorListener}, and additionally notifies subscribers about folder changes.<br>
 *
 */
@PublicAPI
public interface FolderMonitorListenerV2 extends FolderMonitorListener {
    /**
     * Called on change in observed folder.<br>
     *
     * @param path Changed path.
     */
    void onFolderChanged(String path);

    /**
     * Called when threat found.
     *
     * @param threatInfo Info about detected threat
     * @param threatType {@link ThreatType type of threat}
     */
    void onThreatReported(ThreatInfo threatInfo, ThreatType threatType);
}
