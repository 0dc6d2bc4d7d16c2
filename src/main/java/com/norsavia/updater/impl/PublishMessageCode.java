/*
 * Turns the updater's integer message codes into names by ordinal, so the constants' order must
 * follow the codes.
 */
package com.norsavia.updater.impl;

/** The updater's messages, by code on the wire. */
public enum PublishMessageCode {
    SourceSelected, TaskStarted, StartInstallFilesForUpdate, FileUpdated, GeneratingFileListToDownload,
    ConnectionToHost, InvalidSignatire, FileRolledBack, FileDownloaded, ComponentIsNotUpdated,
    ComponentRejectedByProduct, InsufficientDiskSpace, Unknown;

    public static PublishMessageCode fromValue(int value) {
        // Out of range gives Unknown: -1 or 13 both map to it.
        return value >= 0 && value < values().length ? values()[value] : Unknown;
    }
}
