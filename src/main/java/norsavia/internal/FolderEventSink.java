package norsavia.internal;

import com.norsavia.antivirus.foldermonitor.FileSystemEventType;

/** Takes a watched folder's events. */
public interface FolderEventSink {
    void onFolderEvent(String path, FileSystemEventType type);
}
