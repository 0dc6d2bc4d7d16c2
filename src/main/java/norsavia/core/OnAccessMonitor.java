package norsavia.core;

import android.content.Context;
import android.os.FileObserver;

import com.norsavia.antivirus.MonitorEventListener;
import com.norsavia.antivirus.impl.ScannerImpl;
import com.norsavia.filemultiobserver.MultiObserverThread;

import java.io.File;
import java.util.function.Supplier;

import norsavia.o.Watcher;

/** The on-access monitor: scans each file written in its folder and reports the threats found. */
public final class OnAccessMonitor {
    private final Context context;
    private final File folder;
    private final Supplier<ScannerImpl> scanners;
    private MultiObserverThread thread;
    private Watcher watcher;
    private long descriptor;

    public OnAccessMonitor(Context context, File folder, Supplier<ScannerImpl> scanners) {
        this.context = context;
        this.folder = folder;
        this.scanners = scanners;
    }

    public synchronized void setState(boolean enabled, int scanMode, int cleanMode, MonitorEventListener listener) {
        if (enabled && watcher == null) {
            if (thread == null) {
                thread = new MultiObserverThread();
                thread.setDaemon(true);
                thread.start();
            }
            ScannerImpl scanner = scanners.get();
            watcher = new Watcher(folder.getAbsolutePath(), FileObserver.CLOSE_WRITE) {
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
            descriptor = thread.addWatcher(context, watcher, null);
        } else if (!enabled && watcher != null) {
            // The watch stops once no enabled watcher is left on it.
            watcher.enabled = false;
            thread.removeWatcher(descriptor, true);
            watcher = null;
        }
    }

    public synchronized boolean isActive() {
        return watcher != null;
    }
}
