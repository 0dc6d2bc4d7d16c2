package com.norsavia;

import android.content.Context;

import com.norsavia.antivirus.impl.AvObjectScanner;
import com.norsavia.antivirus.impl.BasesStorage;
import com.norsavia.antivirus.impl.ScannerImpl;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.updater.impl.ComponentType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import norsavia.core.UdsConfig;
import norsavia.core.UdsFactory;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the SDK as the app does (once per JVM: the SDK keeps its start in static state) and loads
 * its unpacked bases into the engine, as the antivirus does behind the licence.
 */
public final class SdkStart {
    /** The byte pattern that the bases resource's test record names. */
    public static final String MARKER = "NV-SDK-TEST-MARKER";
    public static final String THREAT = "Test.Sdk.Marker";

    private static int scanners;

    private SdkStart() {
    }

    public static synchronized ScannerImpl scanner(AvObjectScanner.ScannerType type) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        NorsaVia.initSdk(context, Files.createTempDirectory("sdk").toFile(), null);
        // The engine is one per JVM and other tests load their own records into it.
        String bases = NorsaViaImpl.getInstance().getComponentFolder(ComponentType.Bases).getAbsolutePath();
        if (BasesStorage.create(new UdsFactory(), bases, new UdsConfig("engine"), 0, false) != null) {
            throw new IllegalStateException("The SDK's bases do not load");
        }
        return new ScannerImpl(context, new UdsFactory(), "test" + ++scanners, new UdsConfig("engine"), null, type);
    }

    /** A folder with a clean file and one holding the marker. */
    public static File targets(File folder) throws IOException {
        Files.write(new File(folder, "clean.txt").toPath(), "nothing here".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "marked.bin").toPath(), ("x" + MARKER + "y").getBytes(StandardCharsets.UTF_8));
        return folder;
    }
}
