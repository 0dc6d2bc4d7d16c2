/*
 * Deletes named files inside one folder, and copies a file over any existing target.
 */
package com.dorrarex.components.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** File helpers of the SDK. */
public final class FileUtils {
    private FileUtils() {
    }

    public static void deleteFiles(String folder, String[] names) {
        for (String name : names) {
            // The boolean result of delete is not checked, so a missing or undeletable file is
            // passed over silently.
            new File(folder, name).delete();
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        // REPLACE_EXISTING overwrites an existing target instead of failing.
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
