/*
 * Runs the easy scanner and the multithreaded scanner by building their implementations directly
 * over on-demand scanners from SdkStart. Before that, it checks that the AntivirusInstance factory
 * methods throw IllegalStateException. SdkStart.targets seeds each folder with the files that the
 * counts and matches below expect, and SdkStart.THREAT is the virus name expected for each marked
 * file. Results are read straight after each scan call returns, so both tests rely on scan running
 * to completion before returning.
 */
package com.norsavia.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.norsavia.SdkStart;
import com.norsavia.antivirus.easyscanner.EasyMode;
import com.norsavia.antivirus.easyscanner.EasyResult;
import com.norsavia.antivirus.easyscanner.EasyScanner;
import com.norsavia.antivirus.multithread.MultithreadedScanEventListener;
import com.norsavia.antivirus.multithread.MultithreadedScanner;
import com.norsavia.antivirus.impl.AvObjectScanner;
import com.norsavia.antivirus.impl.ScannerImpl;
import com.norsavia.antivirus.multithread.ScanTarget;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import norsavia.core.EasyScannerImpl;
import norsavia.core.MultithreadedScannerImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The easy and multithreaded scanners over on-demand scanners on the SDK's bases. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AntivirusScannersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void easyScannerFullModeScansTheSharedStorage() throws Exception {
        // mkdirs makes sure the sandbox's shared storage directory exists before files are seeded
        // into it; if it already exists, the call just returns false.
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        SdkStart.targets(storage);
        // The antivirus's entry refuses without a licence; the scanner behind it runs on.
        assertThrows(IllegalStateException.class, () -> AntivirusInstance.getInstance().createEasyScanner());
        // Building EasyScannerImpl from the application context and an on-demand scanner goes
        // around the entry point that threw above.
        EasyScanner easy = new EasyScannerImpl(RuntimeEnvironment.getApplication(), SdkStart.scanner(AvObjectScanner.ScannerType.OnDemand));

        EasyResult result = easy.scan(EasyMode.Full);

        // Exactly one detection, because only one of the seeded files carries the marker.
        assertEquals(1, result.getMalwareList().size());
        assertEquals(SdkStart.THREAT, ((ThreatInfo) result.getMalwareList().get(0)).getVirusName());
        assertFalse(easy.isScanInProgress());
        // Basic mode scans the apps alone; Full adds the storage's two files.
        EasyResult basic = easy.scan(EasyMode.Basic);
        // Subtracting isolates the storage files, whatever the installed apps add. For example, if
        // Basic scans N files, Full must scan N + 2.
        assertEquals(2, result.getFilesScanned() - basic.getFilesScanned());
        assertEquals(2, result.getFilesCount() - basic.getFilesCount());
        // Basic finds nothing, because the marked file lives only in storage and not in an app.
        assertTrue(basic.getMalwareList().isEmpty());
    }

    @Test
    public void multithreadedScannerSplitsTheTargetAndHonoursExclusions() throws Exception {
        // root holds the seeded subfolders a and b; extra lies outside root and is reached only
        // through setAdditionalFolders.
        File root = tmp.newFolder("root");
        SdkStart.targets(tmp.newFolder("root", "a"));
        SdkStart.targets(tmp.newFolder("root", "b"));
        File extra = SdkStart.targets(tmp.newFolder("extra"));
        assertThrows(IllegalStateException.class, () -> AntivirusInstance.getInstance().createMultithreadedScanner(2, 2));
        // The supplier builds a fresh on-demand scanner on every call. IOException is wrapped
        // because Supplier.get cannot throw checked exceptions.
        Supplier<ScannerImpl> scanners = () -> {
            try {
                return SdkStart.scanner(AvObjectScanner.ScannerType.OnDemand);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
        MultithreadedScanner scanner = new MultithreadedScannerImpl(scanners, 2);
        ScanTarget target = new ScanTarget();
        target.setFolder(root);
        // The exclusion is b's full path, so b's marked file must not appear in found.
        target.setFoldersToExclude(List.of(new File(root, "b").getPath()));
        target.setAdditionalFolders(List.of(extra.getPath()));
        List<String> found = new ArrayList<>();
        // A one-element array, because the anonymous listener may only capture effectively final
        // locals. -1 shows onScanFinished was never called.
        int[] finished = {-1};

        scanner.scan(target, 4, new MultithreadedScanEventListener() {
            @Override
            public void onThreatDetected(ThreatInfo threatInfo, ThreatType threatType) {
                found.add(threatInfo.getFileFullPath());
            }

            @Override
            public void onScanFinished(int filesScanned) {
                finished[0] = filesScanned;
            }
        });

        // Sorting in natural order makes the check independent of which thread reported first.
        found.sort(null);
        // "extra" sorts before "root", so extra's path comes first.
        assertEquals(List.of(new File(extra, "marked.bin").getPath(), new File(root, "a/marked.bin").getPath()), found);
        // 4 = two files in a plus two in extra; the excluded b adds none.
        assertEquals(4, finished[0]);
        // Counting root with b excluded leaves only a's two files; the additional folder is not
        // part of this call.
        assertEquals(2, scanner.getFilesCount(root.getPath(), new String[]{new File(root, "b").getPath()}));
        assertFalse(scanner.isScanInProgress());
    }
}
