package com.norsavia;

import android.content.Context;

import com.norsavia.antivirus.Antivirus;
import com.norsavia.antivirus.AntivirusInstance;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

/** Starts the SDK as the app does, once per test JVM: the SDK keeps its start in static state. */
public final class SdkStart {
    /** The byte pattern that the bases resource's test record names. */
    public static final String MARKER = "NV-SDK-TEST-MARKER";
    public static final String THREAT = "Test.Sdk.Marker";

    private static File sdkDir;

    private SdkStart() {
    }

    public static synchronized Antivirus antivirus() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        if (sdkDir == null) {
            sdkDir = Files.createTempDirectory("sdk").toFile();
        }
        NorsaVia.initSdk(context, sdkDir, null);
        Antivirus antivirus = AntivirusInstance.getInstance();
        antivirus.initAntivirus(context, new File(sdkDir, "scan-tmp").getPath(), new File(sdkDir, "monitor-tmp").getPath());
        return antivirus;
    }

    /** A folder with a clean file and one holding the marker. */
    public static File targets(File folder) throws IOException {
        Files.write(new File(folder, "clean.txt").toPath(), "nothing here".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "marked.bin").toPath(), ("x" + MARKER + "y").getBytes(StandardCharsets.UTF_8));
        return folder;
    }
}
