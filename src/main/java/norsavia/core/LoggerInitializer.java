/*
 * Stores a logs subfolder of the given root, which getLogFolder returns; it stays null until a
 * non-null root arrives.
 */
package norsavia.core;

import android.content.Context;

import java.io.File;

/** Sets the folder the SDK's file loggers write to. */
public final class LoggerInitializer {
    private static volatile File logFolder;

    private LoggerInitializer() {
    }

    public static void initialize(Context context, String rootPath, String fallbackPath) {
        // A null root uses the fallback; if both are null, the folder set earlier stays.
        initialize(context, rootPath != null ? rootPath : fallbackPath);
    }

    public static void initialize(Context context, String rootPath) {
        if (rootPath != null) {
            logFolder = new File(rootPath, "logs");
        }
    }

    public static File getLogFolder() {
        return logFolder;
    }
}
