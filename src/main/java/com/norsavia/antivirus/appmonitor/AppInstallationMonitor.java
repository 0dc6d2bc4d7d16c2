/*
 * Drives a shared app-monitor engine with flags built from this object's settings. start stops any
 * running engine and applies the flags globally. Then, under the engine's lock, it stores the
 * flags and since-time, installs and starts a new watcher wrapping both listeners, processes each
 * package the engine already tracks, and signals that it has started. Both start and stop report
 * usage events at the end.
 */
package com.norsavia.antivirus.appmonitor;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.featureusagestatistics.EventName;

import norsavia.core.AppMonitorEngine;
import norsavia.core.FeatureUsageTracker;
import norsavia.core.MonitorConfig;
import norsavia.core.PackageInfoLoader;
import norsavia.internal.AppInstallationWatcher;
import norsavia.internal.PackageInfoRequest;

@PublicAPI
public class AppInstallationMonitor {
    private final AppMonitorEngine engine;
    private boolean notifyEnabled = true;
    private boolean scanEnabled = true;
    private boolean strictMode;
    private long sinceTime;

    public AppInstallationMonitor(Context context) {
        engine = AppMonitorEngine.getInstance(context.getApplicationContext());
    }

    /**
     * Strict mode overrides the other settings and sets only 1024. Otherwise the defaults (notify
     * on, scan on) give 512, and turning scan off adds 0x80000, for 0x80200.
     */
    private int buildFlags() {
        int res = 0;
        if (strictMode) {
            res |= 1024;
        } else {
            if (notifyEnabled) {
                res |= 512;
            }

            if (!scanEnabled) {
                res |= 0x80000;
            }
        }

        return res;
    }

    public void start(final AppInstallationMonitorListener appInstallationMonitorListener, final AppInstallationMonitorSuspiciousListener appInstallationMonitorSuspiciousListener) {
        int flags = buildFlags();
        long sinceTime = this.sinceTime;
        // A running engine is stopped first, so its old watcher is replaced rather than left
        // running beside the new one.
        if (engine.started) {
            engine.stop();
        }
        MonitorConfig.applyFlags(flags);
        Context context = engine.contextRef.get();
        // If the engine's context reference is empty, nothing is configured or started, yet the
        // usage events below are still reported.
        if (context != null) {
            synchronized (engine.lock) {
                engine.flags = flags;
                engine.sinceTime = sinceTime;
                engine.watcher = new AppInstallationWatcher(context, appInstallationMonitorListener,
                        appInstallationMonitorSuspiciousListener, engine);
                engine.watcher.start();
                engine.started = true;
                // Process the packages the engine already tracks
                for (String packageName : engine.knownPackages.keySet()) {
                    AppInstallationWatcher watcher = engine.watcher;
                    new PackageInfoLoader<>();
                    PackageInfoRequest request = new PackageInfoRequest(packageName, 128);
                    ApplicationInfo info = (ApplicationInfo) PackageInfoLoader.load(watcher.packageManager, request);
                    // Packages whose info comes back null are skipped.
                    if (info != null) {
                        watcher.processApplication(info);
                    }
                }
                engine.onStarted();
            }
        }

        FeatureUsageTracker.getInstance().report(EventName.IsAppMonitorUsed, "true");
        FeatureUsageTracker.getInstance().report(EventName.IsAppMonitorEnabled, "true");
    }

    /**
     * Unlike start, this reports only the enabled state, set to false.
     */
    public void stop() {
        engine.stop();

        FeatureUsageTracker.getInstance().report(EventName.IsAppMonitorEnabled, "false");
    }
}
