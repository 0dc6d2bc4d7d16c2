package com.norsavia.antivirus.easyscanner;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Synchronous scanner with the ability to access the current running scan result in real time.
 * It may be used to scan a folder, for example a folder from the SD card.
 */
@PublicAPI
public interface EasyScanner {

    /**
     * Gets results such as scanned count, detections, etc.
     *
     * @return result
     */
    EasyResult getResult();

    /**
     * Flag of scan process
     *
     * @return true if scan is in process
     */
    boolean isScanInProgress();

    /**
     * Interrupts scan if is running
     */
    void stopScan();

    /**
     * Pause current scan.
     */
    void pauseScan();

    /**
     * Resume last paused scan.
     */
    void resumeScan();

    /**
     * Performs a synchronous scan in the current thread (blocking).
     *
     * @param mode scan mode
     * @return result of scanning through
     */
    EasyResult scan(EasyMode mode);

    /**
     * Performs an asynchronous scan in a separate thread (non blocking).
     *
     * @param mode             scan mode
     * @param easyscanlistener listener of the scan
     */
    void scan(EasyMode mode, EasyListener easyscanlistener);

}
