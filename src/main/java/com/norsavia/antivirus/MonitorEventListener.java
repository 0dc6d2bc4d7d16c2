package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>MonitorEventListener</b> interface.<br>
 * Holds interface to handle results of files monitoring.
 *
 */
@PublicAPI
public interface MonitorEventListener {

    /**
     * Event is fired when a threat has been detected.
     *
     * @param scanInfo - contains all info about the threat.
     * @param curingStatus see {@link ThreatType}.
     */
    void onThreatDetected(ThreatInfo scanInfo, ThreatType curingStatus);
}
