/*
 * Exercises OnAccessMonitor over shared storage with real file writes, and MultiObserverThread
 * directly with watchers whose dispatch collects paths. The first test checks detection, deletion
 * under clean mode 5, and silence once the monitor is off. The other two check the one-second
 * delay applied to shared-folder writes and to empty files, including that removing one watch
 * keeps another watch's pending event. Reports arrive asynchronously, so they are collected in
 * thread-safe collections and waited for with timed polls or sleeps.
 */
package com.norsavia.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.provider.MediaStore;

import com.norsavia.SdkStart;
import com.norsavia.antivirus.impl.AvObjectScanner;
import com.norsavia.antivirus.impl.ScannerImpl;
import com.norsavia.filemultiobserver.EventSource;
import com.norsavia.filemultiobserver.MultiObserverThread;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import norsavia.core.OnAccessMonitor;
import norsavia.o.WatchOptions;
import norsavia.o.Watcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The on-access monitor over MultiObserverThread, whose native watch is java.nio's WatchService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnAccessMonitorTest {
    @Test
    public void monitorScansFilesWrittenToTheStorageWhileOn() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // The Downloads subfolder exists before the monitor starts, so a write into it is seen.
        File download = new File(storage, Environment.DIRECTORY_DOWNLOADS);
        download.mkdirs();
        // The antivirus's entry refuses without a licence; the monitor behind it runs on.
        assertThrows(IllegalStateException.class, () -> AntivirusInstance.getInstance().setMonitorState(true));
        // Clean mode 3 is rejected, as ScannerImpl also rejects it.
        assertThrows(IllegalArgumentException.class, () -> AntivirusInstance.getInstance().setMonitorCleanMode(3));
        ScannerImpl scanner = SdkStart.scanner(AvObjectScanner.ScannerType.OnAccess);
        // The supplier returns the same scanner on every call.
        OnAccessMonitor monitor = new OnAccessMonitor(RuntimeEnvironment.getApplication(), storage, () -> scanner);
        LinkedBlockingQueue<String> found = new LinkedBlockingQueue<>();
        MonitorEventListener listener = (info, type) -> found.add(info.getObjectName() + ":" + info.getVirusName());

        // 5 is the clean mode, as the assertion message below relies on; the monitor must report
        // active immediately.
        monitor.setState(true, 0, 5, listener);
        assertTrue(monitor.isActive());
        write(new File(storage, "clean-oa.txt"), "nothing");
        File marked = write(new File(storage, "marked-oa.bin"), SdkStart.MARKER);

        // poll waits up to ten seconds and returns null on timeout, which fails the comparison.
        assertEquals("marked-oa.bin:" + SdkStart.THREAT, found.poll(10, TimeUnit.SECONDS));
        assertFalse("clean mode 5 deletes it", marked.exists());
        // A file written in a subfolder of storage must be detected too.
        write(new File(download, "update-oa.exe"), SdkStart.MARKER);
        assertEquals("update-oa.exe:" + SdkStart.THREAT, found.poll(10, TimeUnit.SECONDS));
        // A short poll confirms that no extra report follows.
        assertEquals(null, found.poll(300, TimeUnit.MILLISECONDS));

        monitor.setState(false, 0, 5, listener);
        assertFalse(monitor.isActive());
        write(new File(storage, "marked-off.bin"), SdkStart.MARKER);
        // With the monitor off, a marked write gives nothing within a second.
        assertEquals(null, found.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void sharedFolderWatchesHearTheirOwnSource() throws Exception {
        MultiObserverThread thread = new MultiObserverThread();
        List<String> events = new CopyOnWriteArrayList<>();
        // The watch is given the folder name Environment.DIRECTORY_DOWNLOADS rather than a full
        // path, and only CLOSE_WRITE events are asked for.
        Watcher watcher = new Watcher(Environment.DIRECTORY_DOWNLOADS, FileObserver.CLOSE_WRITE) {
            @Override
            public void dispatch(int eventType, String path) {
                events.add(path);
            }
        };
        // The returned descriptor is what removeWatcher needs later.
        long descriptor = thread.addWatcher(RuntimeEnvironment.getApplication(), watcher, new WatchOptions());

        // A change on the MediaStore external files URI stands for a write to a shared folder.
        // Idling the main looper delivers the content observer callback posted there.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Shared-folder writes are delayed a second, in case more follow.
        for (int i = 0; i < 50 && events.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(1, events.size());

        // The watcher is disabled and its watch removed before the second notification.
        watcher.enabled = false;
        thread.removeWatcher(descriptor, true);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // 1300 ms outlasts the one-second delay, so a late dispatch would have shown up before the
        // check.
        Thread.sleep(1300);
        assertEquals(1, events.size());
    }

    @Test
    public void removingOneFolderWatchKeepsTheOtherFoldersDelayedWrites() throws Exception {
        MultiObserverThread thread = new MultiObserverThread();
        File storage = Environment.getExternalStorageDirectory();
        File kept = new File(storage, "kept-oa");
        File dropped = new File(storage, "dropped-oa");
        kept.mkdirs();
        dropped.mkdirs();
        List<String> events = new CopyOnWriteArrayList<>();
        Watcher keptWatcher = new Watcher(kept.getPath(), FileObserver.CLOSE_WRITE) {
            @Override
            public void dispatch(int eventType, String path) {
                events.add(path);
            }
        };
        Watcher droppedWatcher = new Watcher(dropped.getPath(), FileObserver.CLOSE_WRITE) {
            @Override
            public void dispatch(int eventType, String path) {
            }
        };
        // Null options are accepted here, where the first test passed default WatchOptions.
        long keptDescriptor = thread.addWatcher(RuntimeEnvironment.getApplication(), keptWatcher, null);
        long droppedDescriptor = thread.addWatcher(RuntimeEnvironment.getApplication(), droppedWatcher, null);

        // An empty written file is delayed a second; the other folder's watch ends meanwhile.
        String empty = write(new File(kept, "empty.txt"), "").getPath();
        // The event is injected by calling onEvent, with the kept watch's descriptor narrowed to
        // int to identify it.
        thread.onEvent(EventSource.FileObserver, (int) keptDescriptor, FileObserver.CLOSE_WRITE, empty);
        droppedWatcher.enabled = false;
        // Removed while the kept watch's event is still pending.
        thread.removeWatcher(droppedDescriptor, true);
        // 1500 ms outlasts the one-second delay, so the kept event must have been dispatched by
        // now.
        Thread.sleep(1500);
        assertEquals(List.of(empty), events);
    }

    /**
     * Creates or overwrites the file and returns it, so callers can chain getPath.
     */
    private static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
