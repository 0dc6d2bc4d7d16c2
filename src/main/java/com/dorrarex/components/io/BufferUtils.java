/*
 * Collects the absolute paths of the app's external files folders from the context that
 * AppContextHolder supplies, keeping at most bufferSize of them.
 */
package com.dorrarex.components.io;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import norsavia.core.AppContextHolder;

/** The app's external storage folders, at most the given count, for the native side's buffers. */
public final class BufferUtils {
    private BufferUtils() {
    }

    public static ArrayList<String> createBuffer(long nativeHandle, int bufferSize) {
        ArrayList<String> folders = new ArrayList<>();
        Context context = AppContextHolder.getContext();
        // getExternalFilesDirs gives one entry per storage volume and null for a volume that is
        // unavailable. Null entries are skipped, bufferSize 1 keeps only the first usable folder,
        // and zero or less gives an empty list.
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir != null && folders.size() < bufferSize) {
                    folders.add(dir.getAbsolutePath());
                }
            }
        }
        return folders;
    }
}
