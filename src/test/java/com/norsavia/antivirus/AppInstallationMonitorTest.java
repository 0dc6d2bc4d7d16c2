/*
 * Checks that AppInstallationMonitor reports a marked app that was installed before it started,
 * reports the marked app installed while it runs, and reports nothing after stop. install
 * registers a package with Robolectric's package manager and hands ACTION_PACKAGE_ADDED to
 * AppInstallationReceiver. Each package's APK path points at a file in the folder seeded by
 * SdkStart.targets. The missed-app cache is a static setting of AppMonitorEngine, switched on for
 * this test and off at its end.
 */
package com.norsavia.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.norsavia.AppInstallationReceiver;
import com.norsavia.SdkStart;
import com.norsavia.antivirus.appmonitor.AppInstallationMonitor;
import com.norsavia.antivirus.impl.AvObjectScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import norsavia.core.AppMonitorEngine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app-install monitor scans apps installed while it runs, and those missed while it was off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInstallationMonitorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * sourceDir and publicSourceDir both point at the given file, so either path leads a scan to
     * the same content.
     */
    private void install(String name, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
        // Straight to the SDK's receiver: it was registered on the first test's app.
        new AppInstallationReceiver().onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
    }

    @Test
    public void installedAppsAreScannedWhileTheMonitorRuns() throws Exception {
        SdkStart.scanner(AvObjectScanner.ScannerType.OnAccess);
        File folder = SdkStart.targets(tmp.getRoot());
        List<String> found = new ArrayList<>();
        AppInstallationMonitor monitor = new AppInstallationMonitor(context);
        // Enabled before test.missed is installed, so that install, made while the monitor is off,
        // is kept for the monitor to scan when it starts.
        AppMonitorEngine.setMissedAppCacheEnabled(true);
        install("test.missed", new File(folder, "marked.bin"));

        // Each detection is recorded as objectName:virusName.
        monitor.start((info, type) -> found.add(info.getObjectName() + ":" + info.getVirusName()), null);
        install("test.clean", new File(folder, "clean.txt"));
        install("test.marked", new File(folder, "marked.bin"));
        monitor.stop();
        // Installed after stop; it must produce no entry in found.
        install("test.after", new File(folder, "marked.bin"));

        // The missed app at the start, then the marked one; none after the stop.
        assertEquals(List.of("marked.bin:" + SdkStart.THREAT, "marked.bin:" + SdkStart.THREAT), found);
        // The engine still records the package after stop, so only reporting ends.
        assertTrue(AppMonitorEngine.getInstance(context).knownPackages.containsKey("test.after"));
        // Reset, because the static setting would otherwise carry into later tests in the same
        // sandbox.
        AppMonitorEngine.setMissedAppCacheEnabled(false);
    }
}
