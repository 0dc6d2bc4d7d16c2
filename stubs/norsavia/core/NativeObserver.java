/*
 * State lives in static maps: init opens a WatchService under a new id; startWatching registers
 * folders on it, each descriptor from the same counter, with its mask; observe forwards events
 * that mask allows.
 */
package norsavia.core;

import android.os.FileObserver;

import com.norsavia.filemultiobserver.MultiObserverThread;

import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the native file observer of MultiObserverThread (inotify), on java.nio's
 * WatchService: a created file is CREATE, a written one CLOSE_WRITE, a removed one DELETE.
 * A folder watched twice keeps its descriptor; the last mask given counts.
 */
public final class NativeObserver {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Map<Integer, WatchService> services = new ConcurrentHashMap<>();
    private static final Map<WatchKey, Integer> descriptors = new ConcurrentHashMap<>();
    private static final Map<Integer, WatchKey> keys = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> masks = new ConcurrentHashMap<>();

    private NativeObserver() {
    }

    public static int register() {
        return 0;
    }

    public static int init() {
        try {
            int id = ids.incrementAndGet();
            services.put(id, FileSystems.getDefault().newWatchService());
            return id;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Returns the watch's descriptor, or -1 when the folder can't be watched. */
    public static int startWatching(int watchDescriptor, String path, int eventMask) {
        WatchService service = services.get(watchDescriptor);
        if (service == null) {
            return -1;
        }
        try {
            WatchKey key = Paths.get(path).register(service, StandardWatchEventKinds.ENTRY_CREATE,
                    StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);
            int descriptor = descriptors.computeIfAbsent(key, k -> ids.incrementAndGet());
            keys.put(descriptor, key);
            masks.put(descriptor, eventMask);
            return descriptor;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    public static void stopWatching(int watchDescriptor, int watch) {
        WatchKey key = keys.remove(watch);
        if (key != null) {
            key.cancel();
            descriptors.remove(key);
        }
        masks.remove(watch);
    }

    /** Reports events to the thread until the service closes or the thread is interrupted. */
    public static void observe(int watchDescriptor, MultiObserverThread thread) {
        WatchService service = services.get(watchDescriptor);
        if (service == null) {
            return;
        }
        try {
            while (true) {
                WatchKey key = service.take();
                Integer descriptor = descriptors.get(key);
                for (java.nio.file.WatchEvent<?> event : key.pollEvents()) {
                    // Unlike inotify's CLOSE_WRITE, sent once when a written file is closed,
                    // ENTRY_MODIFY can come on each write, so one file may be reported several
                    // times.
                    int type = event.kind() == StandardWatchEventKinds.ENTRY_CREATE ? FileObserver.CREATE
                            : event.kind() == StandardWatchEventKinds.ENTRY_MODIFY ? FileObserver.CLOSE_WRITE
                            : event.kind() == StandardWatchEventKinds.ENTRY_DELETE ? FileObserver.DELETE : 0;
                    Integer mask = descriptor == null ? null : masks.get(descriptor);
                    if (mask != null && (mask & type) != 0) {
                        Path path = ((Path) key.watchable()).resolve((Path) event.context());
                        thread.onEvent(descriptor, type, path.toString());
                    }
                }
                key.reset();
            }
        } catch (InterruptedException | ClosedWatchServiceException e) {
            // The observer ends with its thread.
        }
    }
}
