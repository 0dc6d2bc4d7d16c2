package norsavia.core;

import com.norsavia.antivirus.ThreatType;

/** Receives the engine's scan events for one task. */
public interface ScanCallback {
    ScanEventResult handleScanEvent(int type, int result, ScanEventInfo eventInfo, ThreatType threatType);
}
