/*
 * Runs one scan at a time, either on the caller's thread or, through the listener form, on a new
 * thread. Each scan gets a fresh Result that serves as both the scanner's event listener and the
 * value returned. Root state is checked first, then each installed app whose source file exists,
 * then external storage for the modes that include it. stopScan only marks the current Result; the
 * scanner is then answered 1 at its next event, and the app loop also checks the flag between
 * apps.
 */
package norsavia.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.norsavia.antivirus.ScannerEventListener;
import com.norsavia.antivirus.ThreatInfo;
import com.norsavia.antivirus.ThreatType;
import com.norsavia.antivirus.easyscanner.EasyListener;
import com.norsavia.antivirus.easyscanner.EasyMode;
import com.norsavia.antivirus.easyscanner.EasyResult;
import com.norsavia.antivirus.easyscanner.EasyScanner;
import com.norsavia.antivirus.impl.ScannerImpl;
import com.norsavia.license.SdkLicenseViolationException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import norsavia.internal.RootDetectionEngine;

/**
 * The easy scanner over one on-demand scanner: every mode scans the installed apps; Recommended
 * and Full also scan the shared storage.
 */
public final class EasyScannerImpl implements EasyScanner {
    private final Context context;
    private final ScannerImpl scanner;
    /**
     * Replaced at the start of each scan and kept after it ends, so getResult gives the last
     * scan's result, or null before the first scan.
     */
    private volatile Result result;
    private volatile boolean inProgress;

    public EasyScannerImpl(Context context, ScannerImpl scanner) {
        this.context = context;
        this.scanner = scanner;
    }

    /** Counts what the scanner reports; answers 1 (stop) once stopScan was called. */
    private static final class Result implements EasyResult, ScannerEventListener {
        final List<ThreatInfo> malware = new ArrayList<>();
        final List<ThreatInfo> riskware = new ArrayList<>();
        boolean rooted;
        int filesScanned;
        int objectsScanned;
        int objectsSkipped;
        int filesCount;
        volatile boolean stopped;

        @Override
        public synchronized int onScanEvent(int eventType, int result, ThreatInfo threatInfo, ThreatType threatType) {
            switch (eventType) {
                case 1:
                    (threatType == ThreatType.Riskware || threatType == ThreatType.Adware ? riskware : malware).add(threatInfo);
                    filesScanned++;
                    objectsScanned++;
                    break;
                case 2:
                    filesScanned++;
                    objectsScanned++;
                    break;
                case 3:
                    objectsSkipped++;
                    break;
                default:
                    break;
            }
            // Checked on every event, so a stop takes effect at the scanner's next event.
            return stopped ? 1 : 0;
        }

        @Override
        public synchronized List<ThreatInfo> getMalwareList() {
            // A copy, so callers can read it while the scan still adds entries.
            return new ArrayList<>(malware);
        }

        @Override
        public synchronized List<ThreatInfo> getRiskwareList() {
            return new ArrayList<>(riskware);
        }

        @Override
        public boolean isRooted() {
            return rooted;
        }

        @Override
        public int getFilesScanned() {
            return filesScanned;
        }

        @Override
        public int getObjectsScanned() {
            return objectsScanned;
        }

        @Override
        public int getObjectsSkipped() {
            return objectsSkipped;
        }

        @Override
        public int getFilesCount() {
            return filesCount;
        }
    }

    @Override
    public EasyResult getResult() {
        return result;
    }

    @Override
    public boolean isScanInProgress() {
        return inProgress;
    }

    @Override
    public void stopScan() {
        Result current = result;
        if (current != null) {
            current.stopped = true;
        }
        // A paused scan is woken, so it can see the stop, as MultithreadedScannerImpl does.
        if (scanner.isPaused()) {
            scanner.resumeScan();
        }
    }

    @Override
    public void pauseScan() {
        scanner.pauseScan();
    }

    @Override
    public void resumeScan() {
        scanner.resumeScan();
    }

    @Override
    public EasyResult scan(EasyMode mode) {
        synchronized (this) {
            // The check and the set happen under one lock, so two concurrent calls can't both
            // start.
            if (inProgress) {
                throw new IllegalStateException("Scanning is already running");
            }
            inProgress = true;
        }
        Result current = new Result();
        result = current;
        try {
            try {
                current.rooted = new RootDetectionEngine().detect(true);
            } catch (SdkLicenseViolationException e) {
                // Without a licence the root state is not known.
                current.rooted = false;
            }
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
                if (current.stopped) {
                    // A stop between apps returns the partial result at once and skips storage.
                    return current;
                }
                // An app whose source path is null or missing counts as skipped and is left out of
                // filesCount. For example, 10 apps with 2 missing give filesCount 8 and
                // objectsSkipped 2 before any event arrives.
                if (app.publicSourceDir == null || !new File(app.publicSourceDir).exists()) {
                    current.objectsSkipped++;
                    continue;
                }
                current.filesCount++;
                // For apps the clean mode comes first (ScannerImpl hands the two on swapped).
                scanner.scanInstalledApplication(app, 2, current, null, true, 0);
            }
            if (mode == EasyMode.Recommended || mode == EasyMode.Full) {
                File storage = Environment.getExternalStorageDirectory();
                if (storage != null && storage.isDirectory() && !current.stopped) {
                    // The storage folder's count is added to the apps' count, so filesCount covers
                    // both parts of the scan.
                    current.filesCount += scanner.getFilesCount(storage.getAbsolutePath(), null);
                    scanner.scanFolder(storage.getAbsolutePath(), 0, 2, current, null, true);
                }
            }
            return current;
        } finally {
            // Cleared even when the scan throws, so a later scan can start.
            inProgress = false;
        }
    }

    @Override
    public void scan(EasyMode mode, EasyListener listener) {
        // Checked on the caller's thread so a call during a running scan throws there; scan
        // repeats the check under the lock.
        if (inProgress) {
            throw new IllegalStateException("Scanning is already running");
        }
        // The listener is called on the new thread, not the caller's.
        new Thread(() -> listener.onScanFinished(scan(mode)), "EasyScanner").start();
    }
}
