/*
 * Exercises the bases update end to end. A temporary source folder holds one signature record and
 * an index that lists the record's SHA-256. The public updater must refuse to run without a
 * licence. The engine's update routine is then run directly with an HTTP transport. The listener
 * logs status and error pairs along with updated file names, and scanning a file that contains the
 * marker shows the new record is in use. Further runs check the return codes for an unchanged
 * source, a source without an index, and a stop the listener asks for.
 */
package com.norsavia.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.norsavia.SdkStart;
import com.norsavia.antivirus.impl.AvObjectScanner;
import com.norsavia.antivirus.impl.ScannerImpl;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.internal.ExtendedUpdateEventListenerV2;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.impl.ComponentType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import norsavia.core.ConfigBundle;
import norsavia.core.ProtectionChecker;
import norsavia.core.SdkPaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bases update: behind the licence, then from a source through the transport into the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdaterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void updateTakesChangedFilesFromTheSourceAndTheEngineUsesThem() throws Exception {
        ScannerImpl scanner = SdkStart.scanner(AvObjectScanner.ScannerType.OnDemand);
        File source = tmp.newFolder("source");
        // One record line made of a leading 0, the threat name, and the marker bytes as lowercase
        // hex. Any file containing NEW-MARK should then be reported as Test.Updated.
        byte[] record = ("0;Test.Updated;" + hex("NEW-MARK".getBytes(StandardCharsets.US_ASCII)) + "\n").getBytes(StandardCharsets.UTF_8);
        Files.write(new File(source, "update.avr").toPath(), record);
        // The index pairs each file name with the SHA-256 of its exact bytes, so this must hash
        // the same array that was written to update.avr.
        Files.write(new File(source, "index").toPath(), ("update.avr " + sha256(record) + "\n").getBytes(StandardCharsets.UTF_8));
        // Where the update is expected to place the record; it is deleted in finally so the
        // component folder returns to its earlier state.
        File added = new File(NorsaViaImpl.getInstance().getComponentFolder(ComponentType.Bases), "update.avr");
        List<String> events = new ArrayList<>();
        ExtendedUpdateEventListenerV2 listener = new ExtendedUpdateEventListenerV2() {
            @Override
            public boolean onUpdateEvent(int status, int errorCode) {
                // Status -1 is left out of the log, so the expected list below holds only the
                // other statuses.
                if (status != -1) {
                    events.add(status + "/" + errorCode);
                }
                // Returning false lets the update go on; the last runUpdate shows that a true
                // answer stops it.
                return false;
            }

            @Override
            public void onFileUpdated(String file) {
                events.add(file);
            }
        };
        // The gated public path has to throw; the engine is then driven directly with the same
        // source URI and listener.
        assertThrows(SdkLicenseViolationException.class, () -> Updater.create().checkForUpdatesFrom(source.toURI().toString(), listener));
        ProtectionChecker checker = new ProtectionChecker(new ConfigBundle(SdkPaths.getRootPaths(), SdkPaths.getFileNames()));
        try {
            assertEquals(0, checker.runUpdate(source.toURI().toString(), new HttpTransport(), listener));
            // Expected order: statuses 5, 1 and 2, then the one changed file, then status 4, all
            // with error code 0.
            assertEquals(List.of("5/0", "1/0", "2/0", "update.avr", "4/0"), events);
            File target = tmp.newFile("new.bin");
            Files.write(target.toPath(), "x NEW-MARK".getBytes(StandardCharsets.US_ASCII));
            List<String> found = new ArrayList<>();
            // Each scan event reaches the lambda, and only type 1 events have their threat name
            // collected.
            scanner.scanFile(target.getPath(), 0, 2, (type, result, info, threatType) -> {
                if (type == 1) {
                    found.add(info.getVirusName());
                }
                return 0;
            }, true);
            assertEquals(List.of("Test.Updated"), found);

            // Nothing changed since: up to date. No index: the source fails.
            assertEquals(1, checker.runUpdate(source.toURI().toString(), new HttpTransport(), listener));
            // A folder with no index makes the source fail, so code 2 comes back.
            assertEquals(2, checker.runUpdate(tmp.newFolder("empty").toURI().toString(), new HttpTransport(), listener));
            // A listener's true answer stops it.
            assertEquals(3, checker.runUpdate(source.toURI().toString(), new HttpTransport(), (status, code) -> status == 5));
        } finally {
            added.delete();
        }
    }

    private static String sha256(byte[] data) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(data));
    }

    /**
     * Two lowercase hex digits per byte. For a negative Byte, %x adds 256 first, so -1 prints as
     * ff.
     */
    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
