package com.norsavia.filemultiobserver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import norsavia.o.Watcher;
import norsavia.o.WatchEvent;
import norsavia.o.WatchOptions;
import norsavia.o.EventScheduler;
import norsavia.o.EventTask;
import norsavia.o.RecentEventTracker;
import norsavia.o.SafObserver;
import norsavia.o.MediaProviderObserver;
import norsavia.core.NativeObserver;
import norsavia.core.UriResolver;

/**
 * Thread that runs the native observer loop and routes events from three sources to watchers
 * registered per descriptor. Each source keeps its own descriptor space and watcher map.
 */
@NotObfuscated
@SuppressWarnings("JniMissingFunction")
public class MultiObserverThread extends Thread implements EventObserver {

    static {
        // Runs once at class load, before any instance calls a native method. The native library
        // is not loaded here; its stand-in observes.
        NativeObserver.register();
    }

    /**
     * Standard shared directories for which {@link #addWatcher(Context, Watcher, WatchOptions)}
     * may use {@link SafObserver} instead of the native file observer.
     */
    public static final String[] standardDirectories = {
            Environment.DIRECTORY_MUSIC,
            Environment.DIRECTORY_PODCASTS,
            Environment.DIRECTORY_RINGTONES,
            Environment.DIRECTORY_ALARMS,
            Environment.DIRECTORY_NOTIFICATIONS,
            Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_DCIM
    };

    /**
     * Watchers keyed by watch descriptor, one map per event source.
     * Watchers are held by weak references and dropped once collected.
     */
    private final SparseArray<ArrayList<WeakReference<Watcher>>> fileWatchers = new SparseArray<>();
    private final SparseArray<ArrayList<WeakReference<Watcher>>> safWatchers = new SparseArray<>();
    private final SparseArray<ArrayList<WeakReference<Watcher>>> mediaWatchers = new SparseArray<>();

    /**
     * Main native observer descriptor
     *
     * Created by {@link MultiObserverThread#init()}
     */
    private final int watchDescriptor = NativeObserver.init();
    /**
     * Holds delayed CLOSE_WRITE events. onEvent replaces its executor if that executor has been
     * shut down.
     */
    private final EventScheduler eventScheduler = new EventScheduler(this);
    /**
     * Events seen within the last second, used to drop repeats of non-CLOSE_WRITE events.
     */
    private final RecentEventTracker recentEvents = new RecentEventTracker();

    /**
     * Volatile, so the double-checked lazy getters publish a fully built observer.
     */
    private volatile MediaProviderObserver mediaProviderObserver;
    private volatile SafObserver safObserver;

    //region Static java methods
    /**
     * Dispatches a delayed event to the registered watchers.
     * @param thread observer thread that owns the watchers
     * @param source EventSource object which dispatched the event
     * @param event WatchEvent object which contains information about the event
     *
     * @see #eventScheduler
     */
    public static void dispatchEvent(MultiObserverThread thread, EventSource source, WatchEvent event) {
        thread.notifyWatchers(source, event);
    }
    //endregion

    //region Private native methods
    /**
     * Init native
     * @return main native observer descriptor
     */
    private native int init();
    /**
     * Start observe directory
     * @param watchDescriptor watchDescriptor returned by {@link #init()}
     * @param path target directory to watch
     * @param eventMask events to watch
     * @return watch descriptor for {@param path} - needs for {@link #stopWatching(int, int)}
     *
     * @see #observe(int)
     * @see #removeWatcher(long, boolean)
     */
    private native int startWatching(int watchDescriptor, String path, int eventMask);
    /**
     * Stop observe directory
     * @param watchDescriptor watch descriptor returned by {@link #init()}
     * @param watch watch descriptor returned by {@link #startWatching(int, String, int)}
     *
     * @see #removeWatcher(long, boolean)
     */
    private native void stopWatching(int watchDescriptor, int watch);

    /**
     * Observe all directories which added by {@link #startWatching(int, String, int)}
     * @param watchDescriptor watch descriptor returned by {@link #init()}
     *
     * Entry point for {@link #run()} method
     */
    private native void observe(int watchDescriptor);

    public static native int register();
    //endregion

    //region Private java methods
    /**
     * Lazily creates the media provider observer.
     * @param context application context
     * @return {@link #mediaProviderObserver}
     */
    @SuppressLint("NewApi")
    private MediaProviderObserver getMediaProviderObserver(@NonNull Context context) {
        // Reads the volatile field once, then rechecks it under the lock so that at most one
        // observer is created.
        MediaProviderObserver observer = mediaProviderObserver;
        if (observer == null) {
            synchronized (this) {
                observer = mediaProviderObserver;
                if (observer == null) {
                    observer = new MediaProviderObserver(context, this);
                    mediaProviderObserver = observer;
                }
            }
        }
        return observer;
    }

    /**
     * Called by the native file observer
     * @param descriptor watch descriptor of the event
     * @param eventType event type
     * @param path string contains path to resource on the filesystem
     *
     * @see #eventScheduler
     */
    @NotObfuscated
    public void onEvent(int descriptor, int eventType, String path) {
        // Every event from the native loop is attributed to the file observer source.
        onEvent(EventSource.FileObserver, descriptor, eventType, path);
    }

    /**
     * The same event repeated within a second is ignored.
     * CLOSE_WRITE events that need a delay are scheduled and dispatched later.
     * @param source EventSource object which dispatched the event
     * @param descriptor watch descriptor of the event
     * @param eventType event type
     * @param path directory or filename
     */
    @Override
    public void onEvent(EventSource source, int descriptor, int eventType, String path) {
        // Window in milliseconds, used both to expire recent events and to drop repeats.
        int IGNORABLE_EVENT_TIME = 1000;
        Date date = new Date();
        // Expiry runs before the repeat check below. An entry exactly 1000 ms old is kept, because
        // only strictly older entries are removed.
        Iterator<Map.Entry<WatchEvent, Date>> it = recentEvents.events.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<WatchEvent, Date> entry = it.next();
            if (date.getTime() - entry.getValue().getTime() > IGNORABLE_EVENT_TIME) {
                it.remove(); // remove old events
            }
        }

        // flush buffers before the next event happens in order not to delay
        if (source == EventSource.FileObserver) {
            // Only native file events flush the scheduler. Events from the SAF and media sources
            // leave pending events queued.
            eventScheduler.flush();
        }

        WatchEvent event = new WatchEvent(path, eventType, descriptor);
        if (eventType == FileObserver.CLOSE_WRITE) {
            File file = new File(path);
            // A missing file also has length 0, so a CLOSE_WRITE for a missing path is delayed
            // whatever its source. SAF and media CLOSE_WRITE events are always delayed.
            if ((source == EventSource.FileObserver && !file.exists()) || file.length() == 0 || source == EventSource.SafObserver || source == EventSource.MediaProviderObserver) {
                // replace an event still pending for the same path
                WatchEvent pendingEvent = eventScheduler.pendingEvents.get(path);
                if (pendingEvent != null && !pendingEvent.isDone()) {
                    if (!pendingEvent.isDone()) {
                        pendingEvent.future.cancel(false);
                    }
                    eventScheduler.pendingEvents.remove(path);
                }
                // A shut-down executor rejects new tasks, so a fresh single-thread executor
                // replaces it before scheduling.
                if (eventScheduler.executor.isShutdown() || eventScheduler.executor.isTerminated()) {
                    eventScheduler.executor = Executors.newSingleThreadScheduledExecutor();
                }
                // Dispatches after 1000 ms. A later CLOSE_WRITE for the same path cancels this one
                // first, so a burst of writes yields one notification.
                event.future = eventScheduler.executor.schedule(
                        new EventTask(eventScheduler, source, event),
                        1000L,
                        TimeUnit.MILLISECONDS);
                eventScheduler.pendingEvents.put(event.path, event);
            } else {
                notifyWatchers(source, event);
            }
        } else {
            // CLOSE_WRITE events never reach this repeat filter. Other events equal to one seen in
            // the last second are dropped.
            if (!recentEvents.events.containsKey(event)) {
                recentEvents.events.put(event, new Date());
                notifyWatchers(source, event);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyWatchers(EventSource source, WatchEvent event) {
        ArrayList<Watcher> matchedWatchers = new ArrayList<>();
        SparseArray<ArrayList<WeakReference<Watcher>>> watchers;
        // Descriptors are only meaningful within their own source, so the map must match the
        // source.
        switch (source) {
            case SafObserver:
                watchers = safWatchers;
                break;
            case FileObserver:
                watchers = fileWatchers;
                break;
            case MediaProviderObserver:
                watchers = mediaWatchers;
                break;
            default:
                throw new IllegalStateException("Unknown source");
        }
        // Collected references are pruned, and an emptied descriptor entry is removed, while
        // holding the map's lock.
        synchronized (watchers) {
            ArrayList<WeakReference<Watcher>> watcherRefs = watchers.get(event.descriptor);
            if (watcherRefs != null) {
                for (Iterator<WeakReference<Watcher>> iter = watcherRefs.listIterator(); iter.hasNext(); ) {
                    Watcher watcher = iter.next().get();
                    if (watcher == null) {
                        iter.remove();
                    } else {
                        matchedWatchers.add(watcher);
                    }
                }
                if (watcherRefs.isEmpty()) {
                    watchers.remove(event.descriptor);
                }
            }
        }

        // invoke callbacks outside of the synchronized block
        for (Watcher watcher : matchedWatchers) {
            try {
                // Disabled watchers, and watchers whose mask shares no bit with the event, are
                // skipped. An exception from one watcher does not stop the others.
                if (watcher.enabled && (watcher.eventMask & event.eventMask) != 0) {
                    watcher.dispatch(event.eventMask, event.path);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Restarts the native watch with the combined event mask of the enabled watchers.
     * @param watcherRefs watchers registered for one watch descriptor
     * @param skipRestart do not start watching again
     */
    private void restartWatching(List<WeakReference<Watcher>> watcherRefs, boolean skipRestart) {
        // The mask is the OR of all enabled watchers, for example 0x2 and 0x8 give 0xA. The path
        // comes from the last enabled watcher. With none enabled, nothing restarts.
        if (watcherRefs != null) {
            int eventMask;
            String path;
            synchronized (fileWatchers) {
                eventMask = 0;
                path = null;
                for (WeakReference<Watcher> reference : watcherRefs) {
                    Watcher watcher = reference.get();
                    if (watcher != null && watcher.enabled) {
                        eventMask |= watcher.eventMask;
                        path = watcher.path;
                    }
                }
            }
            if (path != null && !skipRestart) {
                NativeObserver.startWatching(watchDescriptor, path, eventMask);
            }
        }
    }
    //endregion

    //region Public java methods
    /**
     * Registers a watcher.
     * @param context Application context
     * @param watcher new watcher
     * @param watchOptions media provider options
     * @return combined descriptor: the watch descriptor in the upper or lower half,
     * the other half marks the observer that holds it
     */
    @SuppressLint("NewApi")
    public final long addWatcher(@NonNull Context context, @NonNull Watcher watcher, @Nullable WatchOptions watchOptions) {
        int descriptor;
        boolean isFileObserverWatchDirectory = false;
        boolean isSafWatcher = false;
        long combinedDescriptor;

        String path = watcher.path;
        // Plain paths use the native watch or the SAF observer. Content URIs go to the media
        // provider observer.
        if (!UriResolver.isContentUri(path)) {
            boolean isStandardDirectory = false;
            for (String standardDirectory : standardDirectories) {
                // Only a path equal to a bare directory name constant counts. A full path to the
                // same directory does not.
                if (standardDirectory.equals(path)) {
                    isStandardDirectory = true;
                    break;
                }
            }
            if (!isStandardDirectory) {
                isStandardDirectory = Environment.DIRECTORY_DOCUMENTS.equals(path)
                        || Environment.DIRECTORY_AUDIOBOOKS.equals(path);
            }

            boolean useSafObserver = false;
            if (isStandardDirectory) {
                // Non-null options always select SAF. Otherwise SAF is chosen only with legacy
                // storage, or above API 29 with all-files access.
                if (watchOptions != null) {
                    useSafObserver = true;
                } else {
                    int SDK_INT = Build.VERSION.SDK_INT;
                    useSafObserver = (SDK_INT >= 29 && Environment.isExternalStorageLegacy())
                            || (SDK_INT > 29 && Environment.isExternalStorageManager());
                }
            }

            if (useSafObserver) {
                descriptor = getSafObserver(context).watch(path);
                // The descriptor goes in the high half and the low half 0xFFFFFFFE marks SAF. For
                // example, descriptor 3 gives 0x00000003FFFFFFFE.
                combinedDescriptor = ((long) descriptor << 32) | 0xFFFFFFFEL;
                isSafWatcher = true;
            } else {
                // Starts with mask 1. restartWatching below reapplies the combined mask of the
                // registered watchers.
                descriptor = NativeObserver.startWatching(watchDescriptor, path, 1);
                // An all-ones high half marks a native watch, with the descriptor in the low half.
                // For example, descriptor 5 gives 0xFFFFFFFF00000005.
                combinedDescriptor = 0xFFFFFFFF00000000L | descriptor;
                isFileObserverWatchDirectory = true;
            }
        } else {
            // MediaProviderObserver
            descriptor = getMediaProviderObserver(context).watch(path, watchOptions);
            // The descriptor goes in the high half and an all-ones low half marks the media
            // provider observer.
            combinedDescriptor = ((long) descriptor << 32) | 0xFFFFFFFFL;
        }

        // register descriptor and watcher
        if (descriptor >= 0) {
            SparseArray<ArrayList<WeakReference<Watcher>>> watchers;
            if (isFileObserverWatchDirectory) {
                watchers = fileWatchers;
            } else if (isSafWatcher) {
                watchers = safWatchers;
            } else {
                watchers = mediaWatchers;
            }
            List<WeakReference<Watcher>> watcherRefs;
            synchronized (watchers) {
                ArrayList<WeakReference<Watcher>> refs = watchers.get(descriptor);
                if (refs == null) {
                    refs = new ArrayList<>(1);
                    watchers.put(descriptor, refs);
                }
                refs.add(new WeakReference<Watcher>(watcher));

                // keep the list for restartWatching outside the synchronized block
                watcherRefs = watchers.get(descriptor);
            }
            if (isFileObserverWatchDirectory) {
                // Only native watches are restarted, so the mask widens to include the new
                // watcher.
                restartWatching(watcherRefs, false);
            }
        }

        return combinedDescriptor;
    }

    /**
     * Removes a watch registered by {@link #addWatcher(Context, Watcher, WatchOptions)}.
     * @param combinedDescriptor descriptor returned by {@link #addWatcher(Context, Watcher, WatchOptions)}
     * @param skipRestart do not start watching again with the remaining watchers
     */
    @SuppressLint("NewApi")
    public final void removeWatcher(long combinedDescriptor, boolean skipRestart) {
        // A negative high half means a native watch, and its descriptor is the low half. Otherwise
        // the high half is the descriptor. For example, 0xFFFFFFFF00000005 gives native descriptor
        // 5.
        int highDescriptor = (int) (combinedDescriptor >> 32);
        int lowDescriptor = (int) combinedDescriptor;
        int descriptor = highDescriptor < 0 ? lowDescriptor : highDescriptor;
        long marker = combinedDescriptor & 0xFFFFFFFFL;
        int enabledCount = 0;
        // The SAF and media markers read as -2 and -1 in the low half, so they bypass the native
        // branch below.
        boolean isMediaProviderWatch = marker == 0xFFFFFFFFL;
        boolean isSafWatch = marker == 0xFFFFFFFEL;

        SparseArray<ArrayList<WeakReference<Watcher>>> watchers;
        if (highDescriptor < 0) {
            watchers = fileWatchers;
        } else if (isSafWatch) {
            watchers = safWatchers;
        } else {
            watchers = mediaWatchers;
        }
        List<WeakReference<Watcher>> watcherRefs;
        // References are not removed here. The native watch stops only once no watcher under the
        // descriptor is both reachable and enabled.
        synchronized (watchers) {
            watcherRefs = watchers.get(descriptor);
            if (watcherRefs != null) {
                for (WeakReference<Watcher> reference : watcherRefs) {
                    Watcher watcher = reference.get();
                    if (watcher != null && watcher.enabled) {
                        enabledCount++;
                    }
                }
            }
        }
        if (lowDescriptor >= 0) {
            if (enabledCount == 0) {
                // The native watch is stopped before its pending events are cancelled.
                NativeObserver.stopWatching(watchDescriptor, lowDescriptor);
                eventScheduler.cancelPending(lowDescriptor);
                return;
            }
            // Otherwise the mask is recomputed from the watchers still enabled.
            restartWatching(watcherRefs, skipRestart);
            return;
        }
        // A null observer was never created, because creation is lazy, so there is nothing to
        // unwatch.
        if (isMediaProviderWatch && mediaProviderObserver != null) {
            mediaProviderObserver.unwatch(highDescriptor);
        }
        if (isSafWatch && safObserver != null) {
            safObserver.unwatch(highDescriptor);
        }
    }
    //endregion

    //region Public java constructor
    public MultiObserverThread() {
        // The thread name is fixed. Observing begins only when start() invokes run().
        super("FileObserver");
    }
    //endregion

    //region Other java methods
    /**
     * Lazily creates the SAF observer.
     * @param context Application context
     * @return {@link #safObserver}
     */
    @SuppressLint("NewApi")
    private SafObserver getSafObserver(@NonNull Context context) {
        SafObserver observer = safObserver;
        if (observer == null) {
            synchronized (this) {
                observer = safObserver;
                if (observer == null) {
                    observer = new SafObserver(context, this);
                    safObserver = observer;
                }
            }
        }
        return observer;
    }

    /**
     * Enters native code {@link #observe(int)} with the descriptor from {@link #init()}
     */
    @Override
    public void run() {
        // Events from this native loop reach Java through the three-argument onEvent.
        NativeObserver.observe(watchDescriptor, this);
    }
    //endregion

    //region Executor methods
    /**
     * Submits a task to the executor of the media provider observer.
     * @param context Application context
     * @param runnable task to execute
     */
    @SuppressLint("NewApi")
    public void executeTask(@NonNull Context context, @NonNull Runnable runnable) {
        // Creates the media provider observer if needed, so tasks use its thread pool even when no
        // media watch exists.
        getMediaProviderObserver(context)
                .threadPool
                .getExecutor()
                .submit(runnable);
    }
    //endregion
}
