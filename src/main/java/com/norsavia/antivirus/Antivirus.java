/*
 * Declares the public antivirus entry point: file monitor listeners, modes and on/off state,
 * initialization with a context, customer ID and base URL, and factories for plain, multithreaded
 * and easy scanners.
 */
package com.norsavia.antivirus;

import android.content.Context;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.antivirus.easyscanner.EasyScanner;
import com.norsavia.antivirus.multithread.MultithreadedScanner;

@PublicAPI
public interface Antivirus {

    MonitoringListener getMonitoringListener();

    MonitorEventListener setMonitorListener(MonitorEventListener monitorEventListener);

    int setMonitorScanMode(int scanMode);

    int setMonitorCleanMode(int type);

    void setMonitorState(boolean enabled);

    boolean isMonitorActive();

    void initAntivirus(Context context, String customerId, String baseUrl);

    boolean isInitialized();

    Scanner createScanner();

    /**
     * Takes two separate caps: how many scanners and how many requests may run in parallel.
     */
    MultithreadedScanner createMultithreadedScanner(int maxParallelScanners, int maxParallelRequests);

    EasyScanner createEasyScanner();
}
