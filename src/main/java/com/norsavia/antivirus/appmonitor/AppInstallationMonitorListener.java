/*
 * Receives each threat found in an application together with its type, and answers with a boolean.
 */
package com.norsavia.antivirus.appmonitor;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.antivirus.ThreatInfo;
import com.norsavia.antivirus.ThreatType;

@PublicAPI
public interface AppInstallationMonitorListener {

    boolean onThreatFound(final ThreatInfo threatInfo, final ThreatType threatType);
}
