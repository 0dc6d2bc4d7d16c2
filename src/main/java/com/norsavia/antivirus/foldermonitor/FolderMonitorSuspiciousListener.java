package com.norsavia.antivirus.foldermonitor;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.antivirus.SuspiciousThreatType;
import com.norsavia.antivirus.ThreatInfo;

/**
 * Listener for {@link FolderMonitorBuilder} for detection of suspicious threats.
 *
 */
@PublicAPI
public interface FolderMonitorSuspiciousListener {
    /**
     * Gives info about suspicious threats found.
     *
     * @param info               Detected threat info.
     * @param suspiciousThreatType Type of suspicious threat.
     */
    void onSuspiciousThreat(ThreatInfo info, SuspiciousThreatType suspiciousThreatType);
}
