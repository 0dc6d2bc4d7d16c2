/*
 * Keeps one engine per context that listens to package events from AppInstallationReceiver. While
 * not started and with the missed-app cache on, each non-removal event records the package with
 * its time; onStarted clears that record. stop stops and drops the watcher under the shared lock
 * and marks the engine stopped, so later events are cached again.
 */
package norsavia.core;

import android.content.Context;
import android.content.Intent;

import com.norsavia.AppInstallationReceiver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import norsavia.internal.AppInstallationWatcher;

/**
 * The app-installation monitor's engine: its settings and state, and the packages installed
 * while it was stopped (kept when the missed-app cache is on) to be processed at its next start.
 */
public final class AppMonitorEngine implements AppInstallationReceiver.Listener {
    private static volatile boolean missedAppCacheEnabled;
    private static volatile AppMonitorEngine instance;

    public final WeakReference<Context> contextRef;
    public final Object lock = new Object();
    /**
     * Package name to the time it was seen, in milliseconds since the epoch; a repeat event for a
     * package replaces its time.
     */
    public final Map<String, Long> knownPackages = new ConcurrentHashMap<>();
    public volatile boolean started;
    public int flags;
    public long sinceTime;
    public AppInstallationWatcher watcher;

    private AppMonitorEngine(Context context) {
        contextRef = new WeakReference<>(context);
        AppInstallationReceiver.register(context);
        AppInstallationReceiver.addListener(this);
    }

    public static synchronized AppMonitorEngine getInstance(Context context) {
        // One engine per app context.
        if (instance == null || instance.contextRef.get() != context) {
            if (instance != null) {
                AppInstallationReceiver.removeListener(instance);
            }
            instance = new AppMonitorEngine(context);
        }
        return instance;
    }

    public static void setMissedAppCacheEnabled(boolean enabled) {
        missedAppCacheEnabled = enabled;
    }

    public static boolean isMissedAppCacheEnabled() {
        return missedAppCacheEnabled;
    }

    @Override
    public void onPackageEvent(String packageName, String action) {
        // Removals are neither recorded nor do they delete an earlier entry for that package.
        if (!started && missedAppCacheEnabled && !Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            knownPackages.put(packageName, System.currentTimeMillis());
        }
    }

    /** The missed packages were processed at the start. */
    public void onStarted() {
        knownPackages.clear();
    }

    public void stop() {
        // Holds the public lock so stopping and clearing the watcher do not interleave with other
        // code that uses it.
        synchronized (lock) {
            if (watcher != null) {
                watcher.stop();
                watcher = null;
            }
            started = false;
        }
    }
}
