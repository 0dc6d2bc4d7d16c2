package com.norsavia.antivirus.foldermonitor;

/** What changed in a watched folder. */
public enum FileSystemEventType {
    FILE_UPDATED, DIRECTORY_UPDATED, DIRECTORY_STOP_MONITORING
}
