package norsavia.core;

import com.norsavia.SdkCoreDumpMode;

import java.io.File;

/** Where core dumps go and which crashes write one. */
public final class CoreDumpController {
    private static volatile File sdkDir;
    private static volatile String crashFolder;
    private static volatile SdkCoreDumpMode mode = SdkCoreDumpMode.Nothing;
    private static volatile boolean configured;

    private CoreDumpController() {
    }

    public static void configure(File dir, String folder) {
        sdkDir = dir;
        crashFolder = folder;
    }

    public static boolean isConfigured() {
        return configured;
    }

    public static boolean isEnabled() {
        return mode != SdkCoreDumpMode.Nothing;
    }

    /** A null folder keeps the configured one; false when there is no folder to write to. */
    public static boolean setMode(String folder, SdkCoreDumpMode newMode) {
        if (folder != null) {
            crashFolder = folder;
        }
        if (newMode != SdkCoreDumpMode.Nothing && crashFolder == null) {
            return false;
        }
        mode = newMode;
        configured = true;
        return true;
    }

    public static String getCrashFolder() {
        return crashFolder;
    }
}
