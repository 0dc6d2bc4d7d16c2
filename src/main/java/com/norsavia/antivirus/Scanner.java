package com.norsavia.antivirus;

import android.content.pm.ApplicationInfo;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>Scanner</b> interface.<br>
 * Holds set of functions for scanning files, folders, installed applications and the system itself.
 * <p>
 * The results of scanning can be obtained with the ScannerEventListener interface.
 *
 */
@PublicAPI
public interface Scanner {

    /**
     * Scans system for compromised component.
     * @param settings scan settings
     *
     * @see ScanSettings
     */
    CompromisedResult scanSelf(ScanSettings settings);

    /**
     * Scans file with specified settings.
     *
     * @param targetObjectPath path of the object to scan.
     * @param cureType  disinfecting strategy.
     * @param archEmulationLevel param to control scanning depth of input archive.
     * @param eventListener for getting feedback from scanner engine.
     * @param suspiciousEventListener for handling suspicious files.
     * @param followSymlink whether to follow symlinks
     *
     * @see ScannerEventListener
     * @see ScannerSuspiciousEventListener
     */
    void scanFile(String targetObjectPath,
                  int cureType,
                  int archEmulationLevel,
                  final ScannerEventListener eventListener,
                  final ScannerSuspiciousEventListener suspiciousEventListener,
                  boolean followSymlink);

    /**
     * Scans file with specified settings.
     *
     * @param targetObjectPath path of the object to scan.
     * @param cureType  disinfecting strategy.
     * @param archEmulationLevel param to control scanning depth of input archive.
     * @param eventListener for getting feedback from scanner engine.
     * @param followSymlink whether to follow symlinks
     * @see ScannerEventListener
     */
    void scanFile(String targetObjectPath,
                         int cureType,
                         int archEmulationLevel,
                         final ScannerEventListener eventListener,
                         boolean followSymlink);

    /**
     * Scans a folder with specified settings.
     *
     * @param targetPath folder which should be scanned.
     * @param excludePaths array of the folders to exclude from scanning.
     * @param cureType  disinfect strategy.
     * @param archEmulationLevel param to control scanning depth of input archive.
     * @param eventListener for getting feedback from scanner engine.
     * @param followSymlink whether to follow symlinks.
     */
    void scanFolder(String targetPath,
                           int cureType,
                           int archEmulationLevel,
                           final ScannerEventListener eventListener,
                           final String[] excludePaths,
                           boolean followSymlink);

    /**
     * Parameter order differs from scanFile: cureType follows applicationInfo directly, and
     * archEmulationLevel comes last, after followSymlink. Because cureType and archEmulationLevel
     * are both ints, putting them in scanFile's positions still compiles but passes the wrong
     * values. Suspicious findings go to suspiciousEventListener and the others to eventListener,
     * as in the six-argument scanFile.
     */
    void scanInstalledApplication(final ApplicationInfo applicationInfo,
                                  int cureType,
                                  final ScannerEventListener eventListener,
                                  final ScannerSuspiciousEventListener suspiciousEventListener,
                                  boolean followSymlink,
                                  int archEmulationLevel);

    /**
     * stopScan, pauseScan and resumeScan take no target, so they act on this scanner's current
     * scan rather than on a particular path.
     */
    void stopScan();

    void pauseScan();

    void resumeScan();

    boolean isScanInProgress();
}
