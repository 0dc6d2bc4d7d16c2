package norsavia.core;

import android.content.Context;
import android.os.FileObserver;

import com.norsavia.antivirus.MonitorEventListener;
import com.norsavia.antivirus.impl.ScannerImpl;
import com.norsavia.filemultiobserver.MultiObserverThread;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import norsavia.o.Watcher;

/**
 * The on-access monitor: scans each file written in its folder or the standard shared folders in
 * it, and reports the threats found.
 */
public final class OnAccessMonitor {
    private final Context context;
    private final File folder;
    private final Supplier<ScannerImpl> scanners;
    private MultiObserverThread thread;
    private final Map<Watcher, Long> watchers = new HashMap<>();

    public OnAccessMonitor(Context context, File folder, Supplier<ScannerImpl> scanners) {
        this.context = context;
        this.folder = folder;
        this.scanners = scanners;
    }

    public synchronized void setState(boolean enabled, int scanMode, int cleanMode, MonitorEventListener listener) {
        if (enabled && watchers.isEmpty()) {
            if (thread == null) {
                thread = new MultiObserverThread();
                thread.setDaemon(true);
                thread.start();
            }
            ScannerImpl scanner = scanners.get();
            // The folder itself and the standard shared folders under it: a watch hears one folder.
            List<File> folders = new ArrayList<>();
            folders.add(folder);
            for (String name : MultiObserverThread.standardDirectories) {
                folders.add(new File(folder, name));
            }
            for (File watched : folders) {
                Watcher watcher = new Watcher(watched.getAbsolutePath(), FileObserver.CLOSE_WRITE) {
                    @Override
                    public void dispatch(int eventType, String path) {
                        if (new File(path).isFile()) {
                            scanner.scanFile(path, scanMode, cleanMode, (type, result, info, threatType) -> {
                                if (type == 1 && listener != null) {
                                    listener.onThreatDetected(info, threatType);
                                }
                                return 0;
                            }, true);
                        }
                    }
                };
                // The thread holds watchers weakly; the map keeps them.
                watchers.put(watcher, thread.addWatcher(context, watcher, null));
            }
        } else if (!enabled && !watchers.isEmpty()) {
            // The watch stops once no enabled watcher is left on it.
            for (Map.Entry<Watcher, Long> entry : watchers.entrySet()) {
                entry.getKey().enabled = false;
                thread.removeWatcher(entry.getValue(), true);
            }
            watchers.clear();
        }
    }

    public synchronized boolean isActive() {
        return !watchers.isEmpty();
    }
}
