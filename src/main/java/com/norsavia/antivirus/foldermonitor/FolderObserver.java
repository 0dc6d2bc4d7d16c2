/*
 * Turns file-system events on one folder into FolderEventSink calls. A named file written or moved
 * in becomes FILE_UPDATED with a path under the folder. An event with no name concerns the folder
 * itself: DIRECTORY_STOP_MONITORING when it was moved or deleted, else DIRECTORY_UPDATED. The sink
 * is held weakly, so events are dropped once it has been collected.
 */
package com.norsavia.antivirus.foldermonitor;

import android.os.FileObserver;

import java.io.File;
import java.lang.ref.WeakReference;

import norsavia.core.UriResolver;
import norsavia.internal.BaseObserver;
import norsavia.internal.FolderEventSink;

public final class FolderObserver extends BaseObserver {

    private final String path;
    private final WeakReference<FolderEventSink> listenerRef;

    FolderObserver(FolderEventSink listener, String path) {
        super(path, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO
                | FileObserver.DELETE_SELF | FileObserver.MOVE_SELF, null);

        this.path = path;
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void onEvent(int event, String filePath) {
        FolderEventSink listener = listenerRef.get();
        if (listener == null)
            return;

        if (filePath != null) {
            boolean isPathEscaped = UriResolver.needsEscape(path);
            final String forwardSlash = isPathEscaped ? "%2F" : File.separator;

            // Relative names get the folder prefix, with %2F as separator when the folder path
            // needs escaping. E.g. folder /sd/dl and name a.apk give /sd/dl/a.apk. A name already
            // containing the folder path passes unchanged.
            if (!filePath.contains(path))
                filePath = path + forwardSlash + filePath;

            listener.onFolderEvent(filePath, FileSystemEventType.FILE_UPDATED);
        } else {
            if (event == FileObserver.MOVE_SELF || event == FileObserver.DELETE_SELF)
                listener.onFolderEvent(path, FileSystemEventType.DIRECTORY_STOP_MONITORING);
            else
                listener.onFolderEvent(path, FileSystemEventType.DIRECTORY_UPDATED);
        }
    }
}
