/*
 * Collects a folder path, a required listener and a clean mode, then build pairs a new on-access
 * ScannerImpl, identified as "folder:" plus the path, with a FolderMonitorImpl for that folder.
 * Setters return the builder so calls chain, and each build call creates a fresh scanner.
 */
package com.norsavia.antivirus.foldermonitor;

import android.content.Context;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.antivirus.impl.AvObjectScanner;
import com.norsavia.antivirus.impl.ScannerImpl;

import norsavia.core.UdsConfig;
import norsavia.core.UdsFactory;

/**
 * Builds a folder monitor on the engine's bases: the folder, the listener, the clean mode (2
 * reports, 5 deletes).
 */
@PublicAPI
public final class FolderMonitorBuilder {
    private final Context context;
    private final String path;
    private FolderMonitorListener listener;
    /**
     * Passed to the monitor as is; no range check is made here.
     */
    private int cleanMode = 2;

    public FolderMonitorBuilder(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public FolderMonitorBuilder setListener(FolderMonitorListener listener) {
        this.listener = listener;
        return this;
    }

    public FolderMonitorBuilder setCleanMode(int cleanMode) {
        this.cleanMode = cleanMode;
        return this;
    }

    public FolderMonitor build() {
        // Checked only at build time, so setListener(null) itself succeeds.
        if (listener == null) {
            throw new IllegalStateException("listener can't be null");
        }
        ScannerImpl scanner = new ScannerImpl(context, new UdsFactory(), "folder:" + path, new UdsConfig("engine"), null,
                AvObjectScanner.ScannerType.OnAccess);
        return new FolderMonitorImpl(path, listener, scanner, cleanMode);
    }
}
