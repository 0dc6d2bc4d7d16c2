/*
 * start registers this object with AppInstallationReceiver and stop removes it, so package events
 * arrive only between the two calls. Each event that is not a removal is turned into the app's
 * ApplicationInfo, and processApplication hands it to a scanner built once for each watcher.
 * Threats go to the monitor listener and suspicious finds go to the suspicious listener; either
 * listener may be null.
 */
package norsavia.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.norsavia.AppInstallationReceiver;
import com.norsavia.antivirus.appmonitor.AppInstallationMonitorListener;
import com.norsavia.antivirus.appmonitor.AppInstallationMonitorSuspiciousListener;
import com.norsavia.antivirus.impl.AvObjectScanner;
import com.norsavia.antivirus.impl.ScannerImpl;

import norsavia.core.AppMonitorEngine;
import norsavia.core.PackageInfoLoader;
import norsavia.core.UdsConfig;
import norsavia.core.UdsFactory;

/** Scans each app installed or updated while the monitor runs, on the engine's bases. */
public final class AppInstallationWatcher implements AppInstallationReceiver.Listener {
    // The monitor's flag that turns scanning off (AppInstallationMonitor.buildFlags).
    private static final int NO_SCAN = 0x80000;

    public final PackageManager packageManager;
    private final AppInstallationMonitorListener listener;
    private final AppInstallationMonitorSuspiciousListener suspiciousListener;
    private final AppMonitorEngine engine;
    private final ScannerImpl scanner;

    public AppInstallationWatcher(Context context, AppInstallationMonitorListener listener,
                                  AppInstallationMonitorSuspiciousListener suspiciousListener, AppMonitorEngine engine) {
        this.packageManager = context.getPackageManager();
        this.listener = listener;
        this.suspiciousListener = suspiciousListener;
        this.engine = engine;
        // The scanner is created once here under the name "appmonitor" and is reused for every app
        // this watcher handles.
        this.scanner = new ScannerImpl(context, new UdsFactory(), "appmonitor", new UdsConfig("engine"), null,
                AvObjectScanner.ScannerType.OnAccess);
    }

    public void start() {
        AppInstallationReceiver.addListener(this);
    }

    public void stop() {
        AppInstallationReceiver.removeListener(this);
    }

    @Override
    public void onPackageEvent(String packageName, String action) {
        // A removed package has nothing left to load or scan.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            return;
        }
        ApplicationInfo info = (ApplicationInfo) PackageInfoLoader.load(packageManager, new PackageInfoRequest(packageName, 128));
        // When the loader returns null, the event is dropped.
        if (info != null) {
            processApplication(info);
        }
    }

    public void processApplication(ApplicationInfo info) {
        // Scanning is skipped entirely when the engine's flags turn it off, or when the app has no
        // public source path to scan.
        if ((engine.flags & NO_SCAN) != 0 || info.publicSourceDir == null) {
            return;
        }
        // For apps the clean mode comes first (ScannerImpl hands the two on swapped).
        scanner.scanInstalledApplication(info, 2, (type, result, threatInfo, threatType) -> {
            // Only callback type 1 is reported as a threat, and the callback answers 0 whatever
            // the type.
            if (type == 1 && listener != null) {
                listener.onThreatFound(threatInfo, threatType);
            }
            return 0;
        }, suspiciousListener == null ? null : suspiciousListener::onSuspiciousThreat, true, 0);
    }
}
