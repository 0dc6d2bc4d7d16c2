/*
 * Watches one folder through a FolderObserver, receives its events as the FolderEventSink, and
 * scans each updated regular file with the shared ScannerImpl. start and stop are synchronized on
 * the observer field, and repeating either call changes nothing. A stop-monitoring event stops the
 * observer and tells the listener, and any threat found is passed to the listener.
 */
package com.norsavia.antivirus.foldermonitor;

import com.norsavia.antivirus.impl.ScannerImpl;

import java.io.File;

import norsavia.internal.FolderEventSink;

/** Scans the files its folder observer reports; ends when the folder goes. */
final class FolderMonitorImpl implements FolderMonitor, FolderEventSink {
    private final String path;
    private final FolderMonitorListener listener;
    private final ScannerImpl scanner;
    private final int cleanMode;
    private FolderObserver observer;

    FolderMonitorImpl(String path, FolderMonitorListener listener, ScannerImpl scanner, int cleanMode) {
        this.path = path;
        this.listener = listener;
        this.scanner = scanner;
        this.cleanMode = cleanMode;
    }

    @Override
    public synchronized void start() {
        // A second start while watching does nothing; start after stop builds a fresh observer.
        if (observer == null) {
            observer = new FolderObserver(this, path);
            observer.startWatching();
        }
    }

    @Override
    public synchronized void stop() {
        if (observer != null) {
            observer.stopWatching();
            // Clearing the field lets a later start create a new observer, and lets a repeated
            // stop do nothing.
            observer = null;
        }
    }

    @Override
    public void onFolderEvent(String filePath, FileSystemEventType type) {
        if (type == FileSystemEventType.DIRECTORY_STOP_MONITORING) {
            stop();
            listener.onMonitorStopped(this);
        } else if (type == FileSystemEventType.FILE_UPDATED && new File(filePath).isFile()) {
            scanner.scanFile(filePath, 0, cleanMode, (eventType, result, info, threatType) -> {
                // Only scan event type 1 reaches the listener as a threat; every other event is
                // ignored.
                if (eventType == 1) {
                    listener.onThreatFound(info, threatType);
                }
                // Answering 0 tells the scanner to go on, as ScannerEventListener defines it.
                return 0;
            }, true);
        }
    }
}
