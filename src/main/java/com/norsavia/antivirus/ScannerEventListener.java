package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Receives scan events. The answer steers the scan: 0 goes on, 1 skips or stops the object,
 * 2 resumes a paused scan.
 */
@PublicAPI
public interface ScannerEventListener {
    int onScanEvent(int eventType, int result, ThreatInfo threatInfo, ThreatType threatType);
}
