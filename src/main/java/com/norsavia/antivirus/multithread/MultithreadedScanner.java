package com.norsavia.antivirus.multithread;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Multithreading scanner can scan different targets using multiple workers.
 */
@PublicAPI
public interface MultithreadedScanner {

    /**
     * Starts scanning using the specified settings.
     * <p>
     * Scan events such as scan errors and scan progress are reported to the given
     * {@link MultithreadedScanEventListener}.
     *
     * @param scanTarget specifies what to scan
     * @param workers the number of scan workers to be used simultaneously
     * @param observer an instance of implementation of {@link MultithreadedScanEventListener} used for scanning events handling
     * @see ScanTarget
     * @see MultithreadedScanEventListener
     * @see #stopScan()
     */
    void scan(ScanTarget scanTarget, int workers, MultithreadedScanEventListener observer);

    /**
     * Pauses current scanning. Can be resumed by {@link #resumeScan()} or stopped by {@link #stopScan()}.
     */
    void pauseScan();

    /**
     * Resumes paused scanning.
     */
    void resumeScan();

    /**
     * Stops scanning.
     *
     * @see #scan(ScanTarget, int, MultithreadedScanEventListener)
     */
    void stopScan();

    /**
     * Counts files and folders to be scanned for a given folder.
     *
     * @param folderToScan    the folder to scan
     * @param foldersToExclude sub-folders to exclude from the scan
     * @return the number of files and folders to be scanned
     */
    int getFilesCount(String folderToScan, String[] foldersToExclude);

    /**
     * Returns <code>true</code> if a scan using this scanner is being performed.
     *
     * @return <code>true</code> if a scan is being performed
     */
    boolean isScanInProgress();

}
