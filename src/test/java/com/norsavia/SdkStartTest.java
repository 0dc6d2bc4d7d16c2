/*
 * Starts the SDK in a fresh temporary folder and checks that its bases folder then holds at least
 * one .avr record that names Test.Sdk.Marker. It also checks that initialising the antivirus, with
 * scan and monitor folders under that directory, throws IllegalStateException.
 */
package com.norsavia;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.norsavia.antivirus.AntivirusInstance;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.updater.impl.ComponentType;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK starts as the app starts it: its bases resource is unpacked, the antivirus waits on the licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkStartTest {

    @Test
    public void startUnpacksTheBasesAndTheAntivirusStaysBehindTheRefusedLicence() throws Exception {
        File sdkDir = Files.createTempDirectory("sdk").toFile();
        NorsaVia.initSdk(RuntimeEnvironment.getApplication(), sdkDir, null);

        File[] records = NorsaViaImpl.getInstance().getComponentFolder(ComponentType.Bases)
            .listFiles((dir, name) -> name.endsWith(".avr"));
        assertTrue(records != null && records.length > 0);
        assertTrue(new String(Files.readAllBytes(records[0].toPath())).contains("Test.Sdk.Marker"));

        assertThrows(IllegalStateException.class, () -> AntivirusInstance.getInstance().initAntivirus(
            RuntimeEnvironment.getApplication(), new File(sdkDir, "scan-tmp").getPath(), new File(sdkDir, "monitor-tmp").getPath()));
    }
}
