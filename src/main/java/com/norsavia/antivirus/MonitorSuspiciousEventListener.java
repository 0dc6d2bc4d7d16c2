package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>MonitorSuspiciousEventListener</b> interface.<br>
 * Holds interface to handle suspicious files found by the monitor.
 *
 */
@PublicAPI
public interface MonitorSuspiciousEventListener {

    /**
     * Event is fired when a suspicious object has been detected.
     *
     * @param scanInfo - contains all info about the threat.
     * @param curingStatus see {@link SuspiciousThreatType}.
     */
    void onSuspiciousThreat(ThreatInfo scanInfo, SuspiciousThreatType curingStatus);
}
