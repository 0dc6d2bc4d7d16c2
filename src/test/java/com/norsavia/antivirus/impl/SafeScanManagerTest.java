/*
 * Checks SafeScanManager's enabled state against the safescan/safescan.off flag under a bases
 * folder. Disabling creates the flag and enabling switches it back on. A state set before any
 * bases folder exists is applied once a folder is announced. A flag whose content is "crash" is
 * reported as a crash without safe scan exactly once. setUp gives each test a new bases folder and
 * a new in-memory ServiceStateStorage.
 */
package com.norsavia.antivirus.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsavia.shared.iface.ServiceState;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import norsavia.core.SettingsRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Safe-scan state lives in a flag file under the bases folder. */
public class SafeScanManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File bases;

    @Before
    public void setUp() throws IOException {
        bases = tmp.newFolder("bases");
        // An in-memory storage, as a caller of NorsaViaImpl.initialize may pass.
        final Map<String, byte[]> stored = new HashMap<>();
        // The storage is set in SettingsRegistry before any SafeScanManager call in the test.
        SettingsRegistry.setStorage(new ServiceStateStorage() {
            @Override
            public void read(ServiceState state) {
                // Keyed by class name, so each state class has one blob and a later write replaces
                // it.
                byte[] bytes = stored.get(state.getClass().getName());
                try {
                    // A state never written loads from an empty stream instead of null.
                    state.load(new ByteArrayInputStream(bytes == null ? new byte[0] : bytes));
                } catch (IOException e) {
                    // Wrapped because the interface methods declare no IOException.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void write(ServiceState state) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    state.save(out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                stored.put(state.getClass().getName(), out.toByteArray());
            }
        });
    }

    @Test
    public void disablingAndEnablingFollowsTheFlagFile() {
        SafeScanManager.setSafeScanEnabled(bases, false);
        assertFalse(SafeScanManager.isSafeScanEnabled());
        // Disabling writes the flag file at safescan/safescan.off under the given bases folder.
        assertTrue(new File(bases, "safescan/safescan.off").exists());

        SafeScanManager.setSafeScanEnabled(bases, true);
        assertTrue(SafeScanManager.isSafeScanEnabled());
    }

    @Test
    public void delayedStateIsAppliedWhenTheBasesFolderComes() {
        // No bases folder yet, so the state is held until one is announced.
        SafeScanManager.setSafeScanEnableStateDelayed(false);
        SafeScanManager.onBasesFolderAvailable(bases);
        assertFalse(SafeScanManager.isSafeScanEnabled());
    }

    @Test
    public void aCrashMarkInTheFlagFileIsReportedOnceAndCleared() throws IOException {
        File flag = new File(bases, "safescan/safescan.off");
        flag.getParentFile().mkdirs();
        // Writing "crash" as the flag's content records a crash mark.
        java.nio.file.Files.write(flag.toPath(), "crash".getBytes());

        assertTrue(SafeScanManager.isNativeCrashOccuredWithoutSafeScan(bases));
        // The first check clears the mark, so the second returns false.
        assertFalse(SafeScanManager.isNativeCrashOccuredWithoutSafeScan(bases));
        // No flag and no recorded crash: not a crash under safe scan.
        flag.delete();
        assertFalse(SafeScanManager.isNativeCrashOccuredWithSafeScan(bases));
    }
}
