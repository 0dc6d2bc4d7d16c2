/*
 * Widens the public Scanner interface with the scanning calls used inside the SDK: application and
 * installed-package scans, folder scans with exclusion lists, and scans of in-memory streams. It
 * also adds helpers for counting files, testing for a directory, setting a telemetry listener and
 * asking whether scanning is paused. Overloads differ only by an optional suspicious-object
 * listener or by their trailing threading and silence flags; what each flag does is left to the
 * implementation.
 */
package norsavia.core;

import android.content.pm.ApplicationInfo;

import com.norsavia.antivirus.Scanner;
import com.norsavia.antivirus.ScannerEventListener;
import com.norsavia.antivirus.ScannerSuspiciousEventListener;
import com.norsavia.internal.antivirus.TelemetryListener;

import java.io.InputStream;

/** The scanner's full surface inside the SDK, over the public Scanner. */
public interface ScanEngine extends Scanner {
    void scanApplicationInternal(ApplicationInfo applicationInfo, int scanMode, ScannerEventListener eventListener,
                                 boolean threaded, int cleanMode, boolean isNeedToClearCache,
                                 ScannerSuspiciousEventListener suspiciousListener);

    void scanFolder(String objectName, int scanMode, int cleanMode, ScannerEventListener eventListener,
                    ScannerSuspiciousEventListener suspiciousListener, String[] exclusions, boolean sync);

    void scanMemory(InputStream data, int cleanMode, ScannerEventListener eventListener,
                    ScannerSuspiciousEventListener suspiciousListener, boolean threaded);

    /**
     * Overload of the form above without the suspicious-object listener.
     */
    void scanMemory(InputStream data, int cleanMode, ScannerEventListener eventListener, boolean threaded);

    void scanInstalledApplication(ApplicationInfo applicationInfo, int scanMode, ScannerEventListener eventListener,
                                  ScannerSuspiciousEventListener suspiciousListener, boolean sync);

    void scanInstalledApplication(ApplicationInfo applicationInfo, int scanMode, ScannerEventListener eventListener,
                                  boolean sync);

    void scanInstalledApplication(ApplicationInfo applicationInfo, int scanMode, ScannerEventListener eventListener,
                                  ScannerSuspiciousEventListener suspiciousListener, boolean threaded, boolean silently);

    /**
     * Takes the same folder-name and exclusions pair as scanFolder.
     */
    int getFilesCount(String folderName, String[] exclusions);

    boolean isDirectory(String path);

    void setTelemetryListener(TelemetryListener telemetryListener);

    boolean isPaused();
}
