/*
 * Checks that a FolderMonitor built with clean mode 5 reports only the marked file among the
 * writes it is told about, deletes that file, and reports its own stop when the folder is deleted.
 * A builder given only context and path throws IllegalStateException on build. The events are fed
 * by constructing a FolderObserver on the monitor and calling onEvent with names relative to the
 * watched folder.
 */
package com.norsavia.antivirus.foldermonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.os.FileObserver;

import com.norsavia.SdkStart;
import com.norsavia.antivirus.ThreatInfo;
import com.norsavia.antivirus.ThreatType;
import com.norsavia.antivirus.impl.AvObjectScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The folder monitor scans what its folder observer reports, and stops when the folder goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FolderMonitorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void folderMonitorScansReportedFilesAndStopsWithTheFolder() throws Exception {
        SdkStart.scanner(AvObjectScanner.ScannerType.OnAccess);
        // SdkStart.targets seeds the watched folder with the clean.txt and marked.bin named below.
        File folder = SdkStart.targets(tmp.newFolder("watched"));
        List<String> events = new ArrayList<>();
        assertThrows(IllegalStateException.class, () -> new FolderMonitorBuilder(RuntimeEnvironment.getApplication(), folder.getPath()).build());
        FolderMonitor monitor = new FolderMonitorBuilder(RuntimeEnvironment.getApplication(), folder.getPath())
                .setCleanMode(5)
                .setListener(new FolderMonitorListener() {
                    @Override
                    public boolean onThreatFound(ThreatInfo threatInfo, ThreatType threatType) {
                        // Returns true, the value of List.add.
                        return events.add(threatInfo.getObjectName() + ":" + threatInfo.getVirusName());
                    }

                    @Override
                    public void onMonitorStopped(FolderMonitor stopped) {
                        events.add("stopped");
                    }
                }).build();
        monitor.start();
        // Robolectric's FileObserver reports no CLOSE_WRITE, so the events come as the OS sends them.
        FolderObserver observer = new FolderObserver((FolderMonitorImpl) monitor, folder.getPath());

        // Names are relative to the watched folder; the clean file must produce no entry.
        observer.onEvent(FileObserver.CLOSE_WRITE, "clean.txt");
        observer.onEvent(FileObserver.CLOSE_WRITE, "marked.bin");
        // DELETE_SELF with a null path stops the monitor, so "stopped" comes last, after the
        // detection.
        observer.onEvent(FileObserver.DELETE_SELF, null);

        assertEquals(List.of("marked.bin:" + SdkStart.THREAT, "stopped"), events);
        // Clean mode 5 removes the detected file from the watched folder.
        assertFalse("clean mode 5 deletes it", new File(folder, "marked.bin").exists());
    }
}
