/*
 * Callback handed to AppInstallationMonitor.start for suspicious findings; each call carries the
 * threat details and a SuspiciousThreatType status.
 */
package com.norsavia.antivirus.appmonitor;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.antivirus.SuspiciousThreatType;
import com.norsavia.antivirus.ThreatInfo;

@PublicAPI
public interface AppInstallationMonitorSuspiciousListener {

    void onSuspiciousThreat(final ThreatInfo threatInfo, final SuspiciousThreatType curingStatus);
}
