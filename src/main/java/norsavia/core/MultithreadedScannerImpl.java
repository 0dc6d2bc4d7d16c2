/*
 * scan fills one queue in order: the target folder's sorted children minus excluded ones, then the
 * extra folders, then the apps. It then starts up to min(workers, maxParallelScanners) threads,
 * each with its own scanner from the supplier, which poll until the queue is empty or a stop is
 * set. The calling thread waits for all of them and then reports the count of events 1 and 2. The
 * running list lets pause, resume and stop reach every worker's scanner during a scan.
 */
package norsavia.core;

import android.content.pm.ApplicationInfo;

import com.norsavia.antivirus.ScannerEventListener;
import com.norsavia.antivirus.impl.ScannerImpl;
import com.norsavia.antivirus.multithread.MultithreadedScanEventListener;
import com.norsavia.antivirus.multithread.MultithreadedScanner;
import com.norsavia.antivirus.multithread.ScanTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * Scans a target's folder entries, extra folders and apps on several on-demand scanners at once;
 * each worker takes the next entry from one queue.
 */
public final class MultithreadedScannerImpl implements MultithreadedScanner {
    private final Supplier<ScannerImpl> scanners;
    private final int maxParallelScanners;
    private final List<ScannerImpl> running = new ArrayList<>();
    private volatile boolean stopped;
    private volatile boolean inProgress;

    public MultithreadedScannerImpl(Supplier<ScannerImpl> scanners, int maxParallelScanners) {
        this.scanners = scanners;
        // At least 1, so a zero or negative cap still allows one worker.
        this.maxParallelScanners = Math.max(1, maxParallelScanners);
    }

    @Override
    public void scan(ScanTarget scanTarget, int workers, MultithreadedScanEventListener observer) {
        synchronized (this) {
            if (inProgress) {
                throw new IllegalStateException("Scanning is already running");
            }
            inProgress = true;
            // Reset here, so a stop from an earlier scan does not end this one.
            stopped = false;
        }
        try {
            ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
            File folder = scanTarget.getFolder();
            // listFiles gives null for a missing folder or on an I/O error; then only the extras
            // and apps are queued.
            File[] children = folder == null ? null : folder.listFiles();
            if (children != null) {
                java.util.Arrays.sort(children);
                for (File child : children) {
                    if (!excluded(child.getAbsolutePath(), scanTarget.getFoldersToExclude())) {
                        queue.add(child);
                    }
                }
            }
            // Extra folders are queued without the exclusion check.
            for (String extra : scanTarget.getAdditionalFolders()) {
                queue.add(new File(extra));
            }
            queue.addAll(scanTarget.getApplications());

            AtomicInteger scanned = new AtomicInteger();
            ScannerEventListener listener = (type, result, info, threatType) -> {
                // The observer is locked so detections from several workers reach it one at a
                // time.
                if (type == 1) {
                    synchronized (observer) {
                        observer.onThreatDetected(info, threatType);
                    }
                }
                if (type == 1 || type == 2) {
                    scanned.incrementAndGet();
                }
                // Once stopScan has set the flag, answering 1 asks each scanner to stop.
                return stopped ? 1 : 0;
            };
            String[] excludes = scanTarget.getFoldersToExclude().toArray(new String[0]);
            List<Thread> threads = new ArrayList<>();
            // For example, workers 8 with a cap of 4 starts 4 threads, and workers 0 still starts
            // 1.
            for (int i = 0; i < Math.min(Math.max(1, workers), maxParallelScanners); i++) {
                ScannerImpl scanner = scanners.get();
                synchronized (running) {
                    running.add(scanner);
                }
                Thread thread = new Thread(() -> {
                    Object next;
                    // poll removes each item atomically, so each item goes to exactly one worker.
                    while (!stopped && (next = queue.poll()) != null) {
                        if (next instanceof ApplicationInfo) {
                            scanner.scanInstalledApplication((ApplicationInfo) next, 2, listener, null, true, 0);
                        } else if (((File) next).isDirectory()) {
                            scanner.scanFolder(((File) next).getAbsolutePath(), 0, 2, listener, excludes, true);
                        } else if (((File) next).isFile()) {
                            scanner.scanFile(((File) next).getAbsolutePath(), 0, 2, listener, true);
                        }
                    }
                }, "MultithreadedScanner-" + i);
                threads.add(thread);
                thread.start();
            }
            boolean interrupted = false;
            for (Thread thread : threads) {
                while (true) {
                    // join is retried after an interrupt, so scan never returns while a worker is
                    // still running.
                    try {
                        thread.join();
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        // An interrupt stops the workers rather than leaving them running.
                        stopScan();
                    }
                }
            }
            if (interrupted) {
                // The interrupt status is restored for the caller once all workers have ended.
                Thread.currentThread().interrupt();
            }
            observer.onScanFinished(scanned.get());
        } finally {
            synchronized (running) {
                running.clear();
            }
            inProgress = false;
        }
    }

    private static boolean excluded(String path, List<String> excludes) {
        for (String exclude : excludes) {
            // The separator check keeps "/a/b" from excluding "/a/bc".
            if (path.equals(exclude) || path.startsWith(exclude + File.separator)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void pauseScan() {
        synchronized (running) {
            for (ScannerImpl scanner : running) {
                if (scanner.isScanInProgress()) {
                    scanner.pauseScan();
                }
            }
        }
    }

    @Override
    public void resumeScan() {
        synchronized (running) {
            for (ScannerImpl scanner : running) {
                if (scanner.isPaused()) {
                    scanner.resumeScan();
                }
            }
        }
    }

    @Override
    public void stopScan() {
        stopped = true;
        // Paused scanners are resumed so they reach an event and see the stop flag.
        resumeScan();
    }

    @Override
    public int getFilesCount(String folderToScan, String[] foldersToExclude) {
        // A fresh scanner from the supplier does the count, apart from the ones scanning.
        return scanners.get().getFilesCount(folderToScan, foldersToExclude);
    }

    @Override
    public boolean isScanInProgress() {
        return inProgress;
    }
}
