/*
 * Runs antivirus scans of files, folders, streams and installed apps by writing request codes and
 * arguments to a remote proxy and reading back a result flag and a result code. Each public scan
 * entry point resolves its path, picks a KSN processing mode and passes control to scanObject.
 * scanObject takes scanLock, stores the listener in shared fields, executes the request and checks
 * the result code. While a request runs, the engine calls handleScanEvent, which reads those
 * shared listener fields, translates codes through the two tables and acts on the listener's
 * answer. Pause, resume and stop coordinate through the volatile paused flag and pauseMonitor, and
 * pause and resume require scanLock to be held by some thread.
 */
package com.norsavia.antivirus.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.components.io.IoUtils;
import com.dorrarex.perftools.PerformanceConfigurator;
import com.norsavia.antivirus.CompromisedResult;
import com.norsavia.antivirus.ScanSettings;
import com.norsavia.antivirus.ScannerEventListener;
import com.norsavia.antivirus.ScannerSuspiciousEventListener;
import com.norsavia.antivirus.ThreatType;
import com.norsavia.internal.ScannerConfigurator;
import com.norsavia.internal.antivirus.TelemetryListener;
import com.norsavia.statistics.KsnThreatStatProcessingMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import norsavia.core.DownloadPathChecker;
import norsavia.core.UriResolver;
import norsavia.core.ProductInfo;
import norsavia.core.ScanLockable;
import norsavia.core.ScanEventResult;
import norsavia.core.CompromisedResultImpl;
import norsavia.core.MonitorConfig;
import norsavia.core.ScanRequest;
import norsavia.core.ListenerWrapper;
import norsavia.core.ScanEngine;
import norsavia.core.SuspiciousEventHandler;
import norsavia.core.TelemetryAdapter;
import norsavia.core.ScanEventInfo;
import norsavia.core.ScanCallback;
import norsavia.core.UdsConfig;
import norsavia.core.ScanTask;
import norsavia.core.ScanResponse;
import norsavia.core.ScanRequestBuilder;
import norsavia.core.UdsFactory;

public class ScannerImpl implements ScanLockable, ScanEngine, ScanCallback {

    // Native event code -> {listener event code, whether the result code has to be mapped}
    private static final int[][] eventCodeMap = new int[][]{
            {0, 0},
            {1, 1},
            {2, 1},
            {3, 1},
            {-1, -1},
            {5, 0},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {9, 1},
            {10, 1},
    };

    // Native result code -> listener result code
    private static final int[] resultCodeMap = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, -1, -1, -1, 9
    };

    /**
     * Engine wrapper that every request in this class goes through: its remote proxy builds the
     * requests, and pauseScan and resumeScan set its pause state.
     */
    private final AvObjectScanner scanner;
    /**
     * Passed to scanStream for stream scans; it is the file named pipe inside the directory that
     * dataDirPath also points to.
     */
    private final String pipePath;
    private final String dataDirPath;
    private final Context context;
    /**
     * Handed to each SuspiciousEventHandler that scanObject creates.
     */
    private final Signature[] signatures;
    /**
     * Read by resolveProcessingMode: an OnAccess scanner ignores the scan mode bits and the
     * default mode passed by the caller.
     */
    private final AvObjectScanner.ScannerType scannerType;

    /**
     * Monitor for paused. pauseScan and resumeScan change the flag under it, and
     * scanApplicationInternal waits on it after a package scan until the flag clears.
     */
    private final Object pauseMonitor = new Object();
    /**
     * Volatile, so isPaused and the unsynchronized check in scanApplicationInternal see changes
     * made under pauseMonitor by other threads.
     */
    private volatile boolean paused;
    /**
     * Listener of the scan that currently holds scanLock. scanObject sets and clears it, and
     * handleScanEvent reads it, skipping listener delivery while it is null.
     */
    private ScannerEventListener eventListener;
    /**
     * Replaced only when a scan is given a suspicious listener. handleScanEvent forwards every
     * event to it, including event types 12 to 15.
     */
    private SuspiciousEventHandler suspiciousHandler;
    /**
     * Per-thread diagnostic text. It is reset at the start of each scanObject and runSelfScan call
     * and filled only when the result code is -151.
     */
    private final ThreadLocal<String> scanInfo = new ThreadLocal<String>();

    // Лок на основной объект, сканера, для синхронизации использования
    private final ReentrantLock scanLock = new ReentrantLock();

    public ScannerImpl(Context context, UdsFactory factory, String objectId, UdsConfig config,
                       Signature[] signatures, AvObjectScanner.ScannerType scannerType) {
        // The engine wrapper is created before the paths. pipePath is <dir>/pipe and dataDirPath
        // is <dir> for the same app directory returned by getDir.
        this.scanner = AvObjectScanner.create(factory, objectId, config, scannerType);
        this.pipePath = context.getDir("", 0).getAbsolutePath() + File.separatorChar + "pipe";
        this.dataDirPath = context.getDir("", 0).getAbsolutePath();
        this.context = context;
        this.signatures = signatures;
        this.scannerType = scannerType;
    }

    /**
     * Only File and Folder paths are checked. A content Uri is validated against the expected kind
     * (tree for Folder, document for File) and kept as it is, while a plain path goes through
     * resolveFilePath. Stream names pass through unchanged.
     */
    private String resolveScanPath(ScanObjectType type, String path) {
        boolean folder = type == ScanObjectType.Folder;

        switch (type) {
            case File:
            case Folder:
                if (UriResolver.isContentUri(path)) {
                    validateUri(path, folder);
                    return path;
                }
                return resolveFilePath(path, folder);
            case Stream:
                return path;
            default:
                throw new IllegalStateException("Wrong ScanObjectType: " + type.toString());
        }
    }

    /**
     * Trace: a readable regular file with folder=false is returned unchanged. For a path that is
     * unreadable or not a regular file, UriResolver may map it to a content Uri, which is
     * validated and returned in its place. Otherwise a non-directory with folder=true, or a
     * directory with folder=false, throws IllegalArgumentException.
     */
    private String resolveFilePath(String path, boolean folder) {
        final File file = new File(path);
        if (!file.isDirectory()) {
            if (!file.canRead() || !file.isFile()) {
                final Uri uri = UriResolver.resolveUri(context, path);
                if (uri != null) {
                    final String uriString = uri.toString();
                    validateUri(uriString, folder);
                    return uriString;
                }
            }
            if (folder) {
                throw new IllegalArgumentException("Path: " + path + " must be a folder");
            }
        } else if (!folder) {
            throw new IllegalArgumentException("Path: " + path + " must be a file");
        }
        return path;
    }

    private void validateUri(final String path, final boolean folder) {
        // Both checks must pass: first the Uri kind through MonitorConfig.checkUri, then opening a
        // read-only descriptor through the ContentResolver and testing that it is valid.
        if (!MonitorConfig.checkUri(context, path, folder)) {
            throw new IllegalArgumentException("Path: " + path + " must be a " + (folder ? "tree" : "document"));
        }
        ParcelFileDescriptor pfd = null;
        boolean isValid = false;
        try {
            final ContentResolver resolver = context.getContentResolver();
            pfd = resolver.openFileDescriptor(Uri.parse(path), "r");
            isValid = pfd.getFileDescriptor().valid();
        } catch (FileNotFoundException e) {
            // do nothing
        } finally {
            // The descriptor is only a probe, so it is closed in every case before the outcome is
            // checked.
            IoUtils.closeQuietly(pfd);
        }
        // A FileNotFoundException leaves isValid false, so a Uri that cannot be opened ends here
        // with IllegalArgumentException.
        if (!isValid) {
            throw new IllegalArgumentException("Failed to get file descriptor of " + path);
        }
    }

    private KsnThreatStatProcessingMode resolveProcessingMode(int scanMode, @Nullable final String path, final boolean isNeedToClearCache,
                                                              KsnThreatStatProcessingMode defaultMode) {
        // The scanner type decides first. OnAccess scanners return OnDownload for download paths,
        // otherwise OnExecute when the cache is to be cleared and OnAccess when it is not. For
        // other types, bit 0x8000 of scanMode selects RootDetector: 0x8001 gives RootDetector and
        // 0x0001 gives defaultMode.
        if (scannerType == AvObjectScanner.ScannerType.OnAccess) {
            if (DownloadPathChecker.isDownloadPath(path)) {
                return KsnThreatStatProcessingMode.OnDownload;
            } else {
                return isNeedToClearCache ? KsnThreatStatProcessingMode.OnExecute : KsnThreatStatProcessingMode.OnAccess;
            }
        } else if ((scanMode & 0x8000) != 0) {
            return KsnThreatStatProcessingMode.RootDetector;
        }
        return defaultMode;
    }

    // Один из основных методов сканирования, остальные ему проксируют свои вызовы
    private int scanObject(@NonNull String objectName, InputStream stream, @NonNull ScannerEventListener eventListener,
                           ScannerSuspiciousEventListener suspiciousListener, @Nullable String[] exclusions,
                           int scanMode, int cleanMode, ScanObjectType type, boolean threaded, ScanRequest scanRequest,
                           boolean isNeedToClearCache, KsnThreatStatProcessingMode defaultModeForKsn) {
        // Cleared first so that scanInfo only ever holds text from this call; it is set again
        // below, and only for result -151.
        scanInfo.set(null);
        // Preconditions are a non-null listener, a non-empty name and cleanMode 2 or 5. Each one
        // fails with IllegalArgumentException before the lock is touched.
        if (eventListener == null) {
            throw new IllegalArgumentException("listener can't be null");
        }
        if (TextUtils.isEmpty(objectName)) {
            throw new IllegalArgumentException("File or folder name can't be null or empty");
        }
        if (cleanMode != 2 && cleanMode != 5) {
            throw new IllegalArgumentException("Incorrect cleanMode");
        }

        final ReentrantLock lock = this.scanLock;
        // Threaded callers block until the lock is free. Other callers fail fast with
        // IllegalStateException while another thread holds it. The lock is reentrant, so a nested
        // call from scanApplicationInternal on the same thread gets through in both modes.
        final boolean isWait = threaded;

        int resultCode;
        // waits while other scanFolder/scanFile called
        if (isWait) {
            lock.lock();
        } else if (!lock.tryLock()) {
            throw new IllegalStateException("Already in use");
        }
        // This runs after the lock is taken and before setScanMode, so the mode sent to the engine
        // carries bit 0x20000 whenever the short-hashes cache is disabled.
        if (!ScannerConfigurator.isShortHashesCacheEnabled()) {
            scanMode |= 0x20000;
        }
        try {
            // Set before the request executes, because handleScanEvent reads these fields during
            // the scan.
            this.eventListener = eventListener;
            if (suspiciousListener != null) {
                suspiciousHandler = new SuspiciousEventHandler(this.context, suspiciousListener, signatures);
            }
            final AvObjectScanner scanner = this.scanner;
            scanner.setScanMode(scanMode);

            // Returned only if the response carries a result flag; -19 is not among the accepted
            // codes below, so a missing result ends in ScannerRuntimeException.
            resultCode = -19;
            ScanResponse response;
            switch (type) {
                case File: {
                    // The engine handle is retained before the task is created. The File request
                    // writes 5, the clean mode, the native path, the task and the KSN mode id, in
                    // that order.
                    MonitorConfig.retainHandle(scanner.getEngineHandle());
                    ScanTask task = scanner.taskFactory.createTask(scanRequest);

                    ScanRequestBuilder builderScan = scanner.remote.newBuilder();
                    builderScan.writeInt(5);
                    builderScan.writeInt(cleanMode);
                    builderScan.writeString(MonitorConfig.toNativePath(objectName));
                    builderScan.writeTask(task);
                    builderScan.writeInt(defaultModeForKsn.getId());

                    response = builderScan.execute();
                    // The task is closed once execute returns, before the response is read.
                    task.close();

                    if (response.readBoolean()) {
                        resultCode = response.readInt();
                    }
                    break;
                }
                case Folder: {
                    // Exclusions are combined with the folder into a path list. A null list is
                    // sent as an empty exclusion list.
                    final String[] pathList = MonitorConfig.buildPathList(objectName, exclusions);

                    MonitorConfig.retainHandle(scanner.getEngineHandle());
                    ScanTask task = scanner.taskFactory.createTask(scanRequest);

                    ScanRequestBuilder builderScan = scanner.remote.newBuilder();
                    List<String> excludes = pathList != null ? Arrays.asList(MonitorConfig.normalizePaths(pathList)) : new ArrayList<String>(0);

                    // Same layout as the File request, but it starts with 1 and puts the exclusion
                    // list between the path and the task.
                    builderScan.writeInt(1);
                    builderScan.writeInt(cleanMode);
                    builderScan.writeString(MonitorConfig.toNativePath(objectName));
                    builderScan.writeList(excludes);
                    builderScan.writeTask(task);
                    builderScan.writeInt(defaultModeForKsn.getId());

                    response = builderScan.execute();

                    task.close();

                    if (response.readBoolean()) {
                        resultCode = response.readInt();
                    }
                    break;
                }
                case Stream:
                    // Streams skip the request builder: scanStream receives the stream, its name,
                    // pipePath, dataDirPath, the request and the KSN mode.
                    resultCode = scanner.scanStream(stream, objectName, pipePath, dataDirPath, scanRequest, defaultModeForKsn);
                    break;
                default:
                    // Any other type yields -6, which the result check below rejects with
                    // ScannerRuntimeException.
                    resultCode = -6;
            }
            // Detached after the request returns, so later engine callbacks no longer reach this
            // scan's listeners.
            this.eventListener = null;
            suspiciousHandler = null;
            // Product info is flushed only after a successful scan that asked for cache clearing.
            // For example, scanFile passes true and the app scans pass false.
            if (resultCode == 0 && isNeedToClearCache) {
                ProductInfo.getInstance().flush();
            }
            switch (resultCode) {
                // -151 records the object's type, name, file flags and modes in scanInfo, then
                // falls through to the accepted codes, so it returns instead of throwing.
                case -151:
                    File scanned = new File(objectName);
                    scanInfo.set("scanObject, type: " + type
                            + ", name: " + objectName
                            + ", exist: " + scanned.exists()
                            + ", folder: " + scanned.isDirectory()
                            + ", hidden: " + scanned.isHidden()
                            + ", scanMode: " + scanMode
                            + ", cleanMode:" + cleanMode);
                case 0:
                case -58:
                case -21:
                case -12:
                case -3:
                case 12:
                    break;
                // Any other code throws ScannerRuntimeException; the finally block still releases
                // the lock.
                default:
                    throw new ScannerRuntimeException(resultCode);
            }
        } finally {
            lock.unlock();
        }
        return resultCode;
    }

    /**
     * Scans the package's publicSourceDir and then its native library folder under one held lock,
     * marking the start and end of the package scan for statistics, then blocks at the end while
     * the scan is paused.
     */
    @Override
    public final void scanApplicationInternal(@NonNull ApplicationInfo applicationInfo,
                                              int scanMode, @NonNull ScannerEventListener eventListener,
                                              boolean threaded, int cleanMode,
                                              boolean isNeedToClearCache,
                                              @Nullable ScannerSuspiciousEventListener suspiciousListener) {
        // Список событий, которое необходимо обработать по каждому отдельному пакету
        final ListenerWrapper listenerWrapper = new ListenerWrapper(eventListener);

        // A suspicious listener adds bit 0x1000 to cleanMode. That combined value goes to the
        // ScanRequest, to resolveProcessingMode and to scanObject.
        if (suspiciousListener != null) {
            cleanMode |= 0x1000;
        }

        ScanRequest scanRequest = new ScanRequest(context, this, applicationInfo.packageName, cleanMode);

        // The outer lock keeps the apk scan and the library scan in one critical section.
        // scanObject locks again on the same thread, which the reentrant lock allows, and releases
        // its own hold.
        final ReentrantLock lock = this.scanLock;
        // waits while other scanFolder/scanFile called
        if (threaded) {
            lock.lock();
        } else if (!lock.tryLock()) {
            throw new IllegalStateException("Already in use");
        }
        try {
            // object information for product statistics
            ProductInfo.beginPackageScan(applicationInfo.packageName);

            // No path is given, so only the scanner type, the clear-cache flag and bit 0x8000 of
            // cleanMode decide the mode.
            KsnThreatStatProcessingMode defaultModeForKsn = resolveProcessingMode(cleanMode,
                    null, isNeedToClearCache, KsnThreatStatProcessingMode.ScannerScanApp);

            // scan apk object
            final String objectName = applicationInfo.publicSourceDir;
            // cleanMode fills scanObject's scanMode slot and scanMode fills its cleanMode slot, so
            // the caller's scanMode must be 2 or 5 to pass scanObject's check. isDirectory chooses
            // Folder or File for the apk path.
            scanObject(objectName, null, listenerWrapper, suspiciousListener, null, cleanMode, scanMode,
                    isDirectory(objectName) ? ScanObjectType.Folder : ScanObjectType.File, threaded, scanRequest, false, defaultModeForKsn);
            // A failure recorded by the wrapper returns at once, skipping the library scan.
            if (listenerWrapper.failed) {
                return;
            }

            // When the wrapper has already reported the publicSourceDir path, the library folder
            // is not scanned.
            if (listenerWrapper.matchesPath(applicationInfo.publicSourceDir)) {
                // file is already scanned
                return;
            }

            // scan apk lib
            if (applicationInfo.nativeLibraryDir != null && !listenerWrapper.cancelled) {
                // The library folder is scanned only when its path is set, the scan was not
                // cancelled, and the folder exists and is readable.
                final File libFolder = new File(applicationInfo.nativeLibraryDir);
                if (libFolder.exists() && libFolder.canRead()) {
                    scanObject(applicationInfo.nativeLibraryDir, null, listenerWrapper, suspiciousListener, null, cleanMode,
                            scanMode, ScanObjectType.Folder, threaded, scanRequest, false, defaultModeForKsn);
                }
            }
            ProductInfo.endPackageScan(applicationInfo.packageName);

            // scanLock is still held while waiting, so isScanInProgress stays true and resumeScan
            // or stopScan can clear the flag and notify. The loop checks again after each wake-up
            // and swallows interrupts.
            if (paused) {
                // Синхронизируем код. Дальнейшая работа с полем паузы является критической секцией.
                synchronized (pauseMonitor) {
                    // Пока флаг паузы выставлен, ждём возобновления
                    while (paused) {
                        try {
                            // Переводим работу цикла в wait state
                            pauseMonitor.wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            }
        } finally {
            // Releases only this method's hold; scanObject released its own.
            scanLock.unlock();
        }
    }

    /**
     * Runs the engine's self-check under a non-blocking lock with scan mode 0 and no listeners,
     * and returns true only when the result is -56.
     */
    private boolean runSelfScan() {
        scanInfo.set(null);
        boolean notifyBasesCrashHandler = false;
        final ReentrantLock lock = this.scanLock;

        // Never waits: any other holder of scanLock, including one that called lockScan, makes
        // this throw.
        if (!lock.tryLock()) {
            throw new IllegalStateException("Already in use");
        }
        int resultCode = -19;
        try {
            // setup scan mode
            final AvObjectScanner scanner = this.scanner;
            scanner.setScanMode(0);

            // With both fields cleared, self-scan events only produce the default ScanEventResult
            // of 0 in handleScanEvent.
            eventListener = null;
            suspiciousHandler = null;
            final AvObjectScanner scannerRpcWrapper = this.scanner;

            MonitorConfig.retainHandle(scannerRpcWrapper.getEngineHandle());
            ScanRequestBuilder builderSelfScan = scannerRpcWrapper.remote.newBuilder();
            builderSelfScan.writeInt(10);
            ScanResponse response = builderSelfScan.execute();
            if (response.readBoolean()) {
                resultCode = response.readInt();
            }
            // Result 0 flushes product info. Codes outside the accepted list throw, and -151 only
            // records a note in scanInfo.
            if (resultCode == 0) {
                ProductInfo.getInstance().flush();
            }
            switch (resultCode) {
                case -151:
                    scanInfo.set("scanSelf: notifyBasesCrashHandler: true");
                    break;
                case 0:
                case -56:
                case -21:
                case -12:
                case -3:
                case 12:
                    break;
                default:
                    throw new ScannerRuntimeException(resultCode);
            }
            // -56 passes the check above and is the only code that scanSelf reports as
            // compromised.
            notifyBasesCrashHandler = resultCode == -56;
        } finally {
            lock.unlock();
        }
        return notifyBasesCrashHandler;
    }

    /**
     * The path may be replaced by a content Uri string before scanning. The result code is
     * dropped, so failures surface only as exceptions.
     */
    @Override
    public void scanFile(@NonNull String objectName, int scanMode, int cleanMode,
                         @NonNull ScannerEventListener eventListener, ScannerSuspiciousEventListener suspiciousListener,
                         boolean sync) {
        final ScanObjectType type = ScanObjectType.File;
        objectName = resolveScanPath(type, objectName);
        // The ScanRequest gets scanMode. scanObject gets true for cache clearing, so a result of 0
        // flushes product info, while the KSN mode is resolved with false.
        final ScanRequest scanRequest = new ScanRequest(context, this, scanMode);
        scanObject(objectName, null, eventListener, suspiciousListener, null, scanMode, cleanMode, type, sync, scanRequest,
                true, resolveProcessingMode(scanMode, objectName, false, KsnThreatStatProcessingMode.ScannerScanFile));
    }

    @Override
    public void scanFolder(@NonNull String objectName, int scanMode, int cleanMode,
                           @NonNull ScannerEventListener eventListener, ScannerSuspiciousEventListener suspiciousListener,
                           String[] exclusions, boolean sync) {
        // The measurement covers both path resolution and the scan.
        PerformanceConfigurator.startMeasure(PerformanceConfigurator.SCAN_FOLDER);
        final ScanObjectType type = ScanObjectType.Folder;
        objectName = resolveScanPath(type, objectName);
        final ScanRequest scanRequest = new ScanRequest(context, this, scanMode);
        scanObject(objectName, null, eventListener, suspiciousListener, exclusions, scanMode, cleanMode, type, sync,
                scanRequest, true, resolveProcessingMode(scanMode, objectName, false, KsnThreatStatProcessingMode.ScannerScanFolder));
        PerformanceConfigurator.stopMeasure(PerformanceConfigurator.SCAN_FOLDER);
    }

    /**
     * The stream is scanned under the fixed name Memory. The received cleanMode is used as the
     * scan mode and for the request, and the clean mode is fixed at 2, which scanObject accepts.
     */
    @Override
    public void scanMemory(InputStream data, int cleanMode, ScannerEventListener eventListener, ScannerSuspiciousEventListener suspiciousListener, boolean threaded) {
        final String objectName = "Memory";
        final ScanObjectType type = ScanObjectType.Stream;
        final ScanRequest scanRequest = new ScanRequest(context, this, cleanMode);
        scanObject(objectName, data, eventListener, suspiciousListener, null, cleanMode, 2, type,
                threaded, scanRequest, true, resolveProcessingMode(cleanMode, null, false, KsnThreatStatProcessingMode.ScannerScanMemory));
    }

    /**
     * Delegates with cleanMode 512, like the other app overloads that take no clean mode.
     */
    @Override
    public void scanInstalledApplication(ApplicationInfo applicationInfo, int scanMode,
                                         ScannerEventListener eventListener, ScannerSuspiciousEventListener suspiciousListener,
                                         boolean sync) {
        scanInstalledApplication(applicationInfo, scanMode, eventListener, suspiciousListener, sync, 512);
    }

    @Override
    public void scanInstalledApplication(ApplicationInfo applicationInfo, int scanMode,
                                         ScannerEventListener eventListener, boolean sync) {
        scanInstalledApplication(applicationInfo, scanMode, eventListener, null, sync, 512);
    }

    /**
     * Same scan with no suspicious listener.
     */
    @Override
    public void scanFile(@NonNull String objectName, int scanMode, int cleanMode,
                         @NonNull ScannerEventListener eventListener, boolean threaded) {
        this.scanFile(objectName, scanMode, cleanMode, eventListener, null, threaded);
    }

    @Override
    public void scanFolder(@NonNull String objectName, int scanMode, int cleanMode,
                           @NonNull ScannerEventListener eventListener,
                           String[] exclusions, boolean threaded) {
        this.scanFolder(objectName, scanMode, cleanMode, eventListener, null, exclusions, threaded);
    }

    @Override
    public void scanMemory(InputStream data, int cleanMode, ScannerEventListener eventListener, boolean threaded) {
        scanMemory(data, cleanMode, eventListener, null, threaded);
    }

    /**
     * Delegates with cleanMode 512; silently is not passed on.
     */
    @Override
    public void scanInstalledApplication(ApplicationInfo applicationInfo, int scanMode,
                                         ScannerEventListener eventListener, ScannerSuspiciousEventListener suspiciousListener,
                                         boolean threaded, boolean silently) {
        scanInstalledApplication(applicationInfo, scanMode, eventListener, suspiciousListener, threaded, 512);
    }

    /**
     * Always passes false for cache clearing, so an app scan never flushes product info.
     */
    @Override
    public void scanInstalledApplication(ApplicationInfo applicationInfo, int scanMode, ScannerEventListener eventListener,
                                         ScannerSuspiciousEventListener suspiciousListener,
                                         boolean threaded, int cleanMode) {
        scanApplicationInternal(applicationInfo, scanMode, eventListener, threaded, cleanMode, false, suspiciousListener);
    }

    /**
     * Counts files through request 0, sending the folder and the exclusion list, and returns 0
     * when the response has no result flag.
     */
    @Override
    public int getFilesCount(String folderName, String[] exclusions) {
        if (folderName == null) {
            throw new IllegalArgumentException("folderName can't be null");
        }

        final List<String> excludes;
        if (exclusions != null) {
            excludes = Arrays.asList(exclusions);
        } else {
            excludes = new ArrayList<String>();
        }

        int result = 0;
        // Serialized on the scanner object, not on scanLock, so it does not wait for a running
        // scan.
        synchronized (scanner) {
            ScanRequestBuilder builder = scanner.remote.newBuilder();
            builder.writeInt(0);
            builder.writeString(folderName);
            builder.writeList(excludes);
            ScanResponse response = builder.execute();
            if (response.readBoolean()) {
                result = response.readInt();
            }
        }

        return result;
    }

    /**
     * Asks the engine with request 6 and takes no lock. A missing result flag is reported as not a
     * directory.
     */
    @Override
    public boolean isDirectory(String path) {
        final boolean result;
        final ScanRequestBuilder builder = scanner.remote.newBuilder();
        builder.writeInt(6);
        builder.writeString(path);
        final ScanResponse response = builder.execute();
        if (response.readBoolean()) {
            result = response.readBoolean();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Engine callback during a scan. Every event goes to the suspicious handler first; then,
     * except for types 12 to 15, it goes to the current listener after code translation.
     */
    @Override
    public final ScanEventResult handleScanEvent(int type, int result, ScanEventInfo eventInfo, ThreatType threatType) {
        ScanEventResult scanEventResult = new ScanEventResult(0);

        final SuspiciousEventHandler localSuspiciousHandler = suspiciousHandler;
        if (localSuspiciousHandler != null) {
            localSuspiciousHandler.handleEvent(eventInfo, null, type, result);
        }

        switch (type) {
            case 12:
            case 13:
            case 14:
            case 15:
                // these events are not passed to the listener
                break;
            default:
                final ScannerEventListener localEventListener = eventListener;
                if (localEventListener != null) {
                    // eventCodeMap is indexed by type, so types that reach this line must lie from
                    // 0 to 10. The rows for 4, 6, 7 and 8 hold -1 and throw. For example, type 5
                    // maps to 5 with the result passed through, and type 2 maps to 2 with the
                    // result translated.
                    final int[] eventTuple = eventCodeMap[type];
                    final int mappedType = eventTuple[0];
                    if (mappedType == -1) {
                        throw new RuntimeException("Unsupported event code");
                    }
                    if (eventTuple[1] == 1) {
                        // resultCodeMap keeps results 0 to 8 as they are, throws for 9 to 11, and
                        // turns 12 into 9.
                        result = resultCodeMap[result];
                        if (result == -1) {
                            throw new RuntimeException("Unsupported result code");
                        }
                    }
                    result = localEventListener.onScanEvent(mappedType, result, eventInfo, threatType);
                    scanEventResult = new ScanEventResult(result);
                }
                // Listener answers 0 and 1 are returned as they are, 2 also resumes a paused scan,
                // and any other value is replaced with 0. With no listener the result stays 0.
                switch (scanEventResult.resultCode) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        if (isPaused()) {
                            resumeScan();
                        }
                        break;
                    default:
                        scanEventResult = new ScanEventResult(0);
                }
        }

        return scanEventResult;
    }

    @Override
    public final void setTelemetryListener(TelemetryListener telemetryListener) {
        final AvObjectScanner scanner = this.scanner;
        // A null listener clears the adapter; any other listener is wrapped in a TelemetryAdapter
        // for the engine.
        if (telemetryListener == null) {
            scanner.setTelemetryAdapter(null);
        } else {
            scanner.setTelemetryAdapter(new TelemetryAdapter(telemetryListener));
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /**
     * True while any thread holds scanLock, including a holder that took it through lockScan
     * without scanning.
     */
    @Override
    public boolean isScanInProgress() {
        return scanLock.isLocked();
    }

    @Override
    public void pauseScan() {
        // Needs a held scanLock and an unpaused state. The engine is paused before the flag is
        // set, and both happen under pauseMonitor.
        if (!isScanInProgress()) {
            throw new IllegalStateException("Scanning is not running");
        }

        synchronized (pauseMonitor) {
            if (paused) {
                throw new IllegalStateException("Scanning is already paused");
            }

            scanner.setPaused(true);
            paused = true;
        }
    }

    @Override
    public void resumeScan() {
        if (!isScanInProgress()) {
            throw new IllegalStateException("Scanning is not running");
        }

        // notify wakes the thread waiting at the end of scanApplicationInternal. That waiter holds
        // scanLock, so there is at most one.
        synchronized (pauseMonitor) {
            if (!paused) {
                throw new IllegalStateException("Scanning is not paused");
            }

            scanner.setPaused(false);
            paused = false;
            pauseMonitor.notify();
        }
    }

    @Override
    public CompromisedResult scanSelf(ScanSettings settings) {
        boolean isCompromised = runSelfScan();
        return new CompromisedResultImpl(isCompromised);
    }

    @Override
    public void stopScan() {
        // Needs no held lock: it clears paused and wakes any waiter, then sends request 7 without
        // reading a response.
        synchronized (pauseMonitor) {
            paused = false;
            pauseMonitor.notify();
        }
        final ScanRequestBuilder builder = scanner.remote.newBuilder();
        builder.writeInt(7);
        builder.send();
    }

    /**
     * lockScan, tryLockScan and unlockScan expose scanLock so callers can keep scans out. While
     * another thread holds it, non-threaded scans and runSelfScan throw Already in use, and
     * threaded scans wait.
     */
    @Override
    public final void lockScan() {
        // waits while other scanFolder/scanFile called
        scanLock.lock();
    }

    @Override
    public final boolean tryLockScan() {
        return scanLock.tryLock();
    }

    /**
     * Must be called by the thread that holds the lock; ReentrantLock throws
     * IllegalMonitorStateException otherwise.
     */
    @Override
    public final void unlockScan() {
        scanLock.unlock();
    }
}
