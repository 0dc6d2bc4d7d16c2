package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/** Receives objects the engine finds suspicious but not proven malicious. */
@PublicAPI
public interface ScannerSuspiciousEventListener {
    void onSuspiciousEvent(ThreatInfo threatInfo, SuspiciousThreatType threatType);
}
