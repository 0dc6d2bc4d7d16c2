package com.norsavia.antivirus.multithread;

import com.norsavia.antivirus.ThreatInfo;
import com.norsavia.antivirus.ThreatType;

/** Receives the events of a multithreaded scan; it is called from the worker threads. */
public interface MultithreadedScanEventListener {
    void onThreatDetected(ThreatInfo threatInfo, ThreatType threatType);

    void onScanFinished(int filesScanned);
}
