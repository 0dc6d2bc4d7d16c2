/*
 * Writes one base record matching the ASCII bytes of MARK and loads it. It then seeds a target
 * folder with a clean file, a marked file, and a marked file inside a skip subfolder, and drives
 * ScannerImpl's folder, file and memory scans against them. The listener records type 0 callbacks
 * as objects seen and type 1 callbacks as detections, returning 0 to go on; one test returns 1
 * instead and checks that the scan stops. Other tests cover a malformed record's load error,
 * scanSelf, deletion under clean mode 5, and the argument and state checks.
 */
package com.norsavia.antivirus.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.norsavia.antivirus.ScannerEventListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import norsavia.core.ScanRequestBuilder;
import norsavia.core.ScanResponse;
import norsavia.core.UdsConfig;
import norsavia.core.UdsFactory;
import norsavia.core.UdsProxy;
import norsavia.core.UdsSession;
import norsavia.core.UdsSessionFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** On-demand scans through ScannerImpl and AvObjectScanner, on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
// The SDK needs no app of its own.
@Config(application = android.app.Application.class)
public class ScannerImplTest {
    private static final String MARK = "EVIL-MARK";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ScannerImpl scanner;
    private File target;
    private final List<String> detected = new ArrayList<>();
    private final List<String> seen = new ArrayList<>();
    /**
     * The listener answer is 0 here for every callback; listenerAnswerOneStopsTheFolderScan shows
     * that 1 stops a folder scan.
     */
    private final ScannerEventListener listener = (type, result, info, threatType) -> {
        if (type == 0) {
            seen.add(info.getObjectName());
        }
        if (type == 1) {
            detected.add(info.getObjectName() + ":" + info.getVirusName());
        }
        return 0;
    };

    @Before
    public void setUp() throws IOException {
        File bases = tmp.newFolder("bases");
        // Hex-encodes MARK byte by byte with two lower-case digits each; for example, 'E' (0x45)
        // becomes "45".
        StringBuilder hex = new StringBuilder();
        for (byte b : MARK.getBytes(StandardCharsets.US_ASCII)) {
            hex.append(String.format("%02x", b));
        }
        // One record line of the form 0;Test.Mark;<hex>, so detections are named Test.Mark.
        Files.write(new File(bases, "test.avr").toPath(), ("0;Test.Mark;" + hex + "\n").getBytes(StandardCharsets.UTF_8));
        loadBases(bases);

        target = tmp.newFolder("target");
        write(new File(target, "clean.txt"), "nothing here");
        // The marker sits mid-content, so a match is not tied to the file's start.
        write(new File(target, "bad.bin"), "head " + MARK + " tail");
        File skipped = new File(target, "skip");
        skipped.mkdir();
        // This second marked file lies under skip, which the folder scan excludes.
        write(new File(skipped, "bad2.bin"), MARK);

        Context context = RuntimeEnvironment.getApplication();
        scanner = new ScannerImpl(context, new UdsFactory(), "ods", new UdsConfig("engine"), null,
                AvObjectScanner.ScannerType.OnDemand);
    }

    // BasesStorage loads records this way; it stays out of the build until the SDK start compiles.
    private static void loadBases(File bases) throws IOException {
        // Sends the bases folder to the engine's BasesStorage proxy. The put order must match what
        // the proxy reads, and a readInt of 0 means the bases loaded.
        UdsSession session = UdsSessionFactory.createSession();
        UdsProxy proxy = (UdsProxy) session.createRemoteRef(new UdsFactory().createChannel("engine", session))
                .getProxy("com.norsavia.antivirus.impl.BasesStorage");
        ScanRequestBuilder req = proxy.newRequest();
        req.put(0);
        req.put(bases.getAbsolutePath());
        req.put("manifest");
        req.put("stt");
        req.put(3);
        req.put(false);
        req.put(false);
        ScanResponse res = req.execute();
        assertTrue(res.isSuccess());
        assertEquals(0, res.readInt());
    }

    private static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aBrokenRecordGivesTheLoadError() throws IOException {
        File bases = tmp.newFolder("broken");
        write(new File(bases, "bad.avr"), "broken\n");
        // create returns an error text rather than throwing; it begins with code -7 and names the
        // bad file.
        String error = BasesStorage.create(new UdsFactory(), bases.getPath(), new UdsConfig("engine"), 0, false);
        assertTrue(error, error.startsWith("Cannot load bases: -7\nBad record file bad.avr"));
    }

    @Test
    public void scanFolderFindsTheMarkedFileAndHonoursExclusions() {
        // Here the exclusion is the bare name "skip", while getFilesCount below takes the absolute
        // path. Clean mode 2 leaves the marked file in place.
        scanner.scanFolder(target.getAbsolutePath(), 0, 2, listener, new String[]{"skip"}, true);

        assertEquals(List.of("bad.bin:Test.Mark"), detected);
        // Objects are seen in the order bad.bin then clean.txt; skip/bad2.bin never appears.
        assertEquals(List.of("bad.bin", "clean.txt"), seen);
        assertTrue(new File(target, "bad.bin").exists());
        // 2 = clean.txt + bad.bin, with skip's file excluded.
        assertEquals(2, scanner.getFilesCount(target.getAbsolutePath(), new String[]{new File(target, "skip").getAbsolutePath()}));
    }

    @Test
    public void scanFileWithDeleteModeRemovesTheThreat() {
        File bad = new File(target, "bad.bin");
        // Clean mode 5 deletes the detected file.
        scanner.scanFile(bad.getAbsolutePath(), 0, 5, listener, true);

        assertEquals(List.of("bad.bin:Test.Mark"), detected);
        assertFalse(bad.exists());
    }

    @Test
    public void scanMemoryMatchesStreamContent() {
        // The stream is "x" followed by MARK, and its detection is named Memory.
        scanner.scanMemory(new ByteArrayInputStream(("x" + MARK).getBytes(StandardCharsets.US_ASCII)), 2, listener, true);

        assertEquals(List.of("Memory:Test.Mark"), detected);
    }

    @Test
    public void listenerAnswerOneStopsTheFolderScan() {
        List<String> objects = new ArrayList<>();
        // Answering 1 at the first object stops the scan, so only bad.bin is seen and no scan
        // stays in progress.
        scanner.scanFolder(target.getAbsolutePath(), 0, 2, (type, result, info, threatType) -> {
            if (type == 0) {
                objects.add(info.getObjectName());
                return 1;
            }
            return 0;
        }, null, true);

        assertEquals(List.of("bad.bin"), objects);
        assertFalse(scanner.isScanInProgress());
    }

    @Test
    public void scanSelfReportsIntactBases() {
        // A null argument is accepted, and intact bases are not reported compromised.
        assertFalse(scanner.scanSelf(null).isCompromised());
    }

    @Test
    public void argumentErrors() {
        try {
            // A directory passed to scanFile is rejected with its path in the message.
            scanner.scanFile(target.getAbsolutePath(), 0, 2, listener, true);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Path: " + target.getAbsolutePath() + " must be a file", e.getMessage());
        }
        try {
            // Clean mode 3 is rejected with "Incorrect cleanMode".
            scanner.scanFile(new File(target, "clean.txt").getAbsolutePath(), 0, 3, listener, true);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Incorrect cleanMode", e.getMessage());
        }
        try {
            // Pausing with no scan running throws IllegalStateException.
            scanner.pauseScan();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Scanning is not running", e.getMessage());
        }
    }
}
